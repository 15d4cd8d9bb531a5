/*
 * Builds a Strategy whose five routes each run straight up a fixed x column, 100 units apart from
 * x 190 to 590, all ending at y 500. Every slot of the Strategy's routes array is filled, so
 * callers can index 0 to 4 without null checks.
 */
package org.lorvara.ld_learning_project;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class StrategyFactory {
    /**
     * Each call builds new lists and Route objects, so editing one returned strategy's points
     * leaves later ones untouched.
     */
    public static Strategy straightStrategy() {
        Strategy strategy = new Strategy();

        List<Point2D.Float> points = new ArrayList<Point2D.Float>();
        points.add(new Point2D.Float(190, 150));
        points.add(new Point2D.Float(190, 200));
        points.add(new Point2D.Float(190, 300));
        points.add(new Point2D.Float(190, 400));
        points.add(new Point2D.Float(190, 500));
        Route route = new Route();
        // Replaces the Route's default empty list with this one.
        route.points = points;
        strategy.routes[0] = route;

        // A fresh list is needed because routes[0] now owns the previous one; reusing it would
        // append these points to that route.
        points = new ArrayList<Point2D.Float>();
        // The inner three routes start at y 130, the outer two at y 150.
        points.add(new Point2D.Float(290, 130));
        points.add(new Point2D.Float(290, 200));
        points.add(new Point2D.Float(290, 300));
        points.add(new Point2D.Float(290, 400));
        points.add(new Point2D.Float(290, 500));
        route = new Route();
        route.points = points;
        strategy.routes[1] = route;

        points = new ArrayList<Point2D.Float>();
        points.add(new Point2D.Float(390, 130));
        points.add(new Point2D.Float(390, 200));
        points.add(new Point2D.Float(390, 300));
        points.add(new Point2D.Float(390, 400));
        points.add(new Point2D.Float(390, 500));
        route = new Route();
        route.points = points;
        strategy.routes[2] = route;

        points = new ArrayList<Point2D.Float>();
        points.add(new Point2D.Float(490, 130));
        points.add(new Point2D.Float(490, 200));
        points.add(new Point2D.Float(490, 300));
        points.add(new Point2D.Float(490, 400));
        points.add(new Point2D.Float(490, 500));
        route = new Route();
        route.points = points;
        strategy.routes[3] = route;

        points = new ArrayList<Point2D.Float>();
        points.add(new Point2D.Float(590, 150));
        points.add(new Point2D.Float(590, 200));
        points.add(new Point2D.Float(590, 300));
        points.add(new Point2D.Float(590, 400));
        points.add(new Point2D.Float(590, 500));
        route = new Route();
        route.points = points;
        strategy.routes[4] = route;

        return strategy;
    }
}
