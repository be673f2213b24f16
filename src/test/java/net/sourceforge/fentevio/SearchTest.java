/*
 * Tests breadth-first, depth-first, A* and a caller-scored search on small graphs written as "from
 * to cost" strings. Node.seed builds an adjacency map once, and every node expanded from that seed
 * shares it and the map of estimated rest costs. Each child is linked back to its parent, so route
 * can read the found path. Each test builds a search and calls start to give it a fresh seed
 * before search. It then checks the goal routes, a null result, or the message of a
 * SearchException raised by a limit. The last test links nodes by hand and checks paths and
 * dumpPath without any search.
 */
package net.sourceforge.fentevio;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Tests the searches over small graphs given as data.
 */
public class SearchTest {

    /**
     * A node of a graph given as lines "from to cost" ("from" alone: a node with no edges),
     * with the estimated rest costs in a map; goals are the nodes whose name starts with G.
     */
    static class Node extends AbstractSearchNode {
        /**
         * Maps a node name to a list of its split "from to cost" arrays; a name given alone maps
         * to an empty list.
         */
        final Map graph;
        /**
         * Maps a node name to a Double estimate; a name with no entry counts as 0.
         */
        final Map rest;
        final int depth;
        final double cost;

        /**
         * Depth and cost add up along the parent chain, so a node reached over two edges of cost 1
         * has depth 2 and cost 2.0; the seed has 0 and 0.
         */
        Node(Map graph, Map rest, String name, Node previous, double edgeCost) {
            this.graph = graph;
            this.rest = rest;
            setDomainObject(name);
            depth = previous == null ? 0 : previous.depth + 1;
            cost = previous == null ? 0 : previous.cost + edgeCost;
            // The edge is named "parent-child", e.g. "S-A", and is linked from the parent to this
            // node.
            if ( previous != null ) linkBackward(previous + "-" + name, previous);
        }

        /**
         * Edges must be non-empty, since the seed's name is the first word of edges[0]; repeated
         * "from" names add to the same list.
         */
        static Node seed(String[] edges, Map rest) {
            Map graph = new HashMap();
            for ( int i=0; i<edges.length; i++ ) {
                String[] e = edges[i].split(" ");
                if ( !graph.containsKey(e[0]) ) graph.put(e[0], new ArrayList());
                if ( e.length > 1 ) ((List)graph.get(e[0])).add(e);
            }
            return new Node(graph, rest, edges[0].split(" ")[0], null, 0);
        }

        public Collection expand() {
            Collection next = new ArrayList();
            List out = (List)graph.get(getDomainObject());
            // Names never used as a "from" have no list, so the null guard makes expand return no
            // children.
            for ( int i=0; out!=null && i<out.size(); i++ ) {
                String[] e = (String[])out.get(i);
                // Each expansion makes a new Node, so a name reached over two paths gives two
                // distinct nodes.
                next.add(new Node(graph, rest, e[1], this, Double.parseDouble(e[2])));
            }
            return next;
        }

        /**
         * Any name starting with G is a goal, so GRAPH has two goals, G1 and G2.
         */
        public boolean isGoal() { return toString().startsWith("G"); }
        public int getBreadth() { return 0; }
        public int getDepth() { return depth; }
        public double getCost() { return cost; }
        public double getEstimatedRestCost() {
            Double r = (Double)rest.get(getDomainObject());
            return r == null ? 0 : r.doubleValue();
        }
        /**
         * The list runs from this node back to the seed, alternating node, edge, node.
         */
        public List getPath() { return getFirstPathIn(); }

        /** The names of the nodes on the first path in, from the seed to this node. */
        String route() {
            String route = "";
            List path = getPath();
            // Steps back two at a time from the seed to keep only nodes; for [G1, B-G1, B, A-B, A,
            // S-A, S] it reads i = 6, 4, 2, 0 and gives "S A B G1".
            for ( int i=path.size()-1; i>=0; i-=2 ) route += path.get(i) + (i>0 ? " " : "");
            return route;
        }
    }

    /** S has a deep cheap way to G1 over A and B, a shallow dear one over C, and G2 below C. */
    static final String[] GRAPH = {
        "S A 1", "S C 1", "A B 1", "B G1 1", "C G1 5", "C G2 1", "A D 1", "D G2 1"
    };

    /**
     * Pairs alternate key and value, so the array needs an even length.
     */
    static Map rest(Object[] pairs) {
        Map rest = new HashMap();
        for ( int i=0; i<pairs.length; i+=2 ) rest.put(pairs[i], pairs[i+1]);
        return rest;
    }

    static Search start(AbstractOpenClosedListSearch search, String[] graph, Map rest) {
        search.setSeed(Node.seed(graph, rest));
        return search;
    }

    static Search start(AbstractOpenClosedListSearch search) {
        return start(search, GRAPH, new HashMap());
    }

    static List names(Collection nodes) {
        List names = new ArrayList();
        for ( Object n : nodes ) names.add(((Node)n).route());
        return names;
    }

    @Test
    public void breadthFirstFindsShallowestGoalsInOrder() throws SearchException {
        // At depth 1 are A and C, and C's children G1 and G2 are the first goals at depth 2.
        assertEquals("S C G1", ((Node)start(new BreadthFirstSearch()).search()).route());
        assertEquals(Arrays.asList("S C G1", "S C G2"), names(start(new BreadthFirstSearch()).search(-1)));
        assertEquals(Arrays.asList("S C G1"), names(start(new BreadthFirstSearch()).search(1)));

        // With goal closing off, the search also reports the deeper routes that reach G1 and G2 a
        // second time.
        BreadthFirstSearch again = new BreadthFirstSearch();
        again.setCloseGoal(false);
        assertEquals(Arrays.asList("S C G1", "S C G2", "S A B G1", "S A D G2"), names(start(again).search(-1)));
    }

    @Test
    public void depthFirstFollowsFirstChildDown() throws SearchException {
        // The first child is always followed: S to A, A to B, then B to G1.
        assertEquals("S A B G1", ((Node)start(new DepthFirstSearch()).search()).route());
    }

    @Test
    public void aStarFindsCheapestPathAndBreaksTiesByHigherCost() throws SearchException {
        // With cost plus estimate, S-A scores 1+2=3 against S-C at 1+4=5, then B scores 2+1=3
        // against D at 2+9=11, and G1 at 3+0=3 wins.
        Map rest = rest(new Object[] { "A", 2.0, "B", 1.0, "C", 4.0, "D", 9.0 });
        Node goal = (Node)start(new AStarSearch(), GRAPH, rest).search();
        assertEquals("S A B G1", goal.route());
        assertEquals(3.0, goal.getCost(), 0);

        // with no estimates G1 is first reached over C at cost 6, then over A and B at cost 3
        assertEquals(Arrays.asList("S C G2", "S A B G1"), names(start(new AStarSearch()).search(-1)));

        // G1 and G2 both score 4; G2 has the higher cost
        String[] tie = { "S G1 1", "S G2 3" };
        Map tieRest = rest(new Object[] { "G1", 3.0, "G2", 1.0 });
        assertEquals("S G2", ((Node)start(new AStarSearch(), tie, tieRest).search()).route());
    }

    @Test
    public void bestFirstUsesCallersScore() throws SearchException {
        AbstractScoringSearch greedy = new AbstractScoringSearch() {
            public double score(SearchNode node) {
                // Negating depth makes deeper nodes score lower, and the same route as depth-first
                // is found.
                return -node.getDepth();
            }
        };
        assertEquals("S A B G1", ((Node)start(greedy).search()).route());
    }

    @Test
    public void maxDepthAndMaxOpenCutNodesOff() throws SearchException {
        BreadthFirstSearch shallow = new BreadthFirstSearch();
        // Both goals lie at depth 2, so a depth limit of 1 gives no result.
        shallow.setMaxDepth(1);
        assertNull(start(shallow).search());

        BreadthFirstSearch narrow = new BreadthFirstSearch();
        narrow.setMaxOpen(0);
        assertNull(start(narrow, new String[] { "S A 1", "S B 1", "A G 1" }, new HashMap()).search());
    }

    @Test
    public void maxExpandsAndMaxClosedStopTheSearch() {
        BreadthFirstSearch expands = new BreadthFirstSearch();
        expands.setMaxExpands(2);
        BreadthFirstSearch closed = new BreadthFirstSearch();
        closed.setMaxClosed(2);
        // Each message counts 3, one past the limit of 2.
        assertStops(expands, "Too many expansions(3)! Stopping!");
        assertStops(closed, "Too many closed nodes(3)! Stopping!");
    }

    static void assertStops(AbstractOpenClosedListSearch search, String message) {
        try {
            start(search).search();
            fail("no SearchException");
        } catch (SearchException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void expandGoalAndClosedListOptions() throws SearchException {
        BreadthFirstSearch expanding = new BreadthFirstSearch();
        expanding.setExpandGoal(true);
        // With goal expansion on, G still gets an edge to X, and X is left in the open list.
        Node goal = (Node)start(expanding, new String[] { "S G 1", "G X 1" }, new HashMap()).search();
        assertEquals(1, goal.getOutgoingEdges().size());
        assertEquals("X", expanding.getOpenList().get(0).toString());

        BreadthFirstSearch listed = new BreadthFirstSearch();
        // With a plain list for closed nodes, the route is still the breadth-first one.
        listed.setUseHashSet(false);
        assertEquals("S C G1", ((Node)start(listed).search()).route());
        assertTrue(listed.getClosedList() instanceof List);
    }

    @Test
    public void linksFollowFirstPathsAndDumpPrintsThem() {
        Map none = new HashMap();
        Node a = Node.seed(new String[] { "A" }, none);
        Node b = Node.seed(new String[] { "B" }, none);
        Node c = Node.seed(new String[] { "C" }, none);
        // The edge names read from the start node to the end node: "ab" runs from a to b and "bc"
        // from b to c. The assertions check that one edge object is shared by both of its ends.
        b.linkBackward("ab", a);
        b.linkForward("bc", c);
        SearchEdge ab = (SearchEdge)a.getOutgoingEdges().iterator().next();
        assertTrue(ab instanceof DefaultSearchEdge);
        assertSame(ab, b.getIncomingEdges().iterator().next());
        assertSame(c.getIncomingEdges().iterator().next(), b.getOutgoingEdges().iterator().next());

        // The path in is read back from C over incoming edges, and the path out is read forward
        // from A.
        assertEquals("[C, bc, B, ab, A]", c.getFirstPathIn().toString());
        List out = a.getFirstPathOut();
        assertEquals("[A, ab, B, bc, C]", out.toString());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The first three items, A, ab and B, are printed one per line, with "||" and "\/" lines
        // after the node and after the edge.
        AbstractSearchNode.dumpPath(new PrintStream(bytes, true), out.subList(0, 3));
        String n = System.lineSeparator();
        assertEquals("A" + n + "||" + n + "\\/" + n + "ab" + n + "||" + n + "\\/" + n + "B" + n, bytes.toString());
    }
}
