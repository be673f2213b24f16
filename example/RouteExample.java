import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.sourceforge.fentevio.AStarSearch;
import net.sourceforge.fentevio.AbstractSearchNode;
import net.sourceforge.fentevio.BreadthFirstSearch;
import net.sourceforge.fentevio.DepthFirstSearch;
import net.sourceforge.fentevio.Search;

/**
 * Finds a route between two places of a small road map with three of the library's searches.
 * Usage: java -cp target/classes example/RouteExample.java FROM TO
 */
public class RouteExample {

    /** Places with their position in km. */
    static final String[] PLACES = {
        "Ashby 0 0", "Bexton 4 3", "Carrow 8 0", "Dunmere 4 -3", "Elmfield 12 3", "Fairlow 12 -3", "Greyhope 16 0"
    };

    /** Roads both ways, with their length in km. */
    static final String[] ROADS = {
        "Ashby Bexton 5", "Ashby Dunmere 6", "Bexton Carrow 6", "Dunmere Carrow 5", "Bexton Elmfield 9",
        "Carrow Elmfield 5", "Carrow Fairlow 5", "Dunmere Fairlow 9", "Elmfield Greyhope 6", "Fairlow Greyhope 5"
    };

    /** A place reached over a road from the place before it. */
    static class Place extends AbstractSearchNode {
        final String goal;
        final int depth;
        final double cost;

        Place(String name, String goal, Place previous, String road, double length) {
            setDomainObject(name);
            this.goal = goal;
            // The seed starts at depth 0 and cost 0, and each road adds one level and its length,
            // so Ashby to Bexton to Carrow costs 5 + 6 = 11.
            depth = previous == null ? 0 : previous.depth + 1;
            cost = previous == null ? 0 : previous.cost + length;
            // The seed has no road in; every other place is linked back to the place it was
            // reached from.
            if ( previous != null ) linkBackward(road, previous);
        }

        public Collection expand() {
            Collection next = new ArrayList();
            for ( String road : ROADS ) {
                String[] r = road.split(" ");
                // Each road is tried from both ends so it can be driven both ways: from Bexton,
                // "Ashby Bexton 5" leads to Ashby over 5 km.
                for ( int end = 0; end < 2; end++ ) {
                    if ( r[end].equals(toString()) ) {
                        next.add(new Place(r[1 - end], goal, this, road + " km", Double.parseDouble(r[2])));
                    }
                }
            }
            return next;
        }

        public boolean isGoal() { return toString().equals(goal); }
        public int getBreadth() { return 0; } // not used by these searches
        public int getDepth() { return depth; }
        public double getCost() { return cost; }

        /** The straight-line distance to the goal, 0 if the goal is not on the map. */
        public double getEstimatedRestCost() {
            double[] here = position(toString());
            double[] there = position(goal);
            if ( here == null || there == null ) return 0;
            // Every road is at least as long as the straight line between its ends, as with Bexton
            // to Elmfield at 9 km against 8, so this estimate never exceeds the real rest of a
            // route.
            return Math.hypot(here[0] - there[0], here[1] - there[1]);
        }

        /** The path from the start to this place. */
        public List getPath() {
            // The first path in runs from this place back to the start; reversing it puts the
            // start first.
            List path = getFirstPathIn();
            Collections.reverse(path);
            return path;
        }
    }

    static double[] position(String name) {
        for ( String place : PLACES ) {
            String[] p = place.split(" ");
            if ( p[0].equals(name) ) return new double[] { Double.parseDouble(p[1]), Double.parseDouble(p[2]) };
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        if ( args.length != 2 ) {
            System.out.println("Usage: java -cp target/classes example/RouteExample.java FROM TO");
            return;
        }
        Search[] searches = { new BreadthFirstSearch(), new DepthFirstSearch(), new AStarSearch() };
        for ( Search search : searches ) {
            // Each search gets a new seed, so no edges linked during an earlier search hang off
            // it.
            search.setSeed(new Place(args[0], args[1], null, null, 0));
            Place goal = (Place)search.search();
            System.out.println("== " + search.getClass().getSimpleName());
            if ( goal == null ) {
                System.out.println("No path from " + args[0] + " to " + args[1] + ".");
            } else {
                AbstractSearchNode.dumpPath(goal.getPath());
                System.out.println("(" + goal.getCost() + " km)");
            }
        }
    }
}
