/*
 * Holds the ordered waypoints that Player.act steps through by index.
 */
package org.lorvara.ld_learning_project;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

class Route {
        public List<Point2D.Float> points = new ArrayList<Point2D.Float>();
    }
