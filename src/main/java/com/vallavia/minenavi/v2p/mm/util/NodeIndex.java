package com.vallavia.minenavi.v2p.mm.util;

import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.spatial.Geography;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.spatial.SpatialIndex;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.spatial.SpatialOperator;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.util.Tuple;
import com.esri.core.geometry.Envelope2D;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.OperatorExportToWkb;
import com.esri.core.geometry.OperatorImportFromWkb;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.QuadTree;

import java.nio.ByteBuffer;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.PriorityQueue;
import java.util.Set;

/**
 * Class for indexing point-like streets nodes for fast spatial nearest-neighbor queries using {@link QuadTree} index.
 * Bounding boxes of nodes are used. Geometries of nodes are not kept inside index.
 */
public class NodeIndex implements SpatialIndex<Tuple<Integer, Double>> {

	/**
	 * Fixed height of the quad-tree.
	 */
	private static final int height = 16;

	/**
	 * Quad-tree spatial index.
	 */
	private QuadTree index = null;

	/**
	 * Nodes as WKB in a map. Elements of the quad-tree index are keys into this map.
	 */
	private final HashMap<Integer, byte[]> geometries;

	/**
	 * Spatial geometry-related operations.
	 */
	private final SpatialOperator spatial = new Geography();

	/**
	 * Spatial operator's reference coordinate system's borders as envelope.
	 */
	private final Envelope2D envelope = new Envelope2D();

	/**
	 * Creates node index using a {@link QuadTree} spatial index. Node geometries are stored as WKB outside of the
	 * index.
	 */
	public NodeIndex() {
		// The index extent spans the full longitude/latitude range. clear reuses this same
		// envelope field.
		envelope.setCoords(-180, -90, 180, 90);
		this.index = new QuadTree(envelope, height);
		this.geometries = new HashMap<Integer, byte[]>();
	}

	/**
	 * Adds a node with its point geometry.
	 */
	public void add(int id, Point geometry) {
		// This local envelope hides the field. For a point it has zero width and height.
		Envelope2D envelope = new Envelope2D();
		geometry.queryEnvelope2D(envelope);
		index.insert(id, envelope);

		ByteBuffer buffer = OperatorExportToWkb.local().execute(1, geometry, null);
		geometries.put(id, buffer.array());
	}

	/**
	 * Adds a node with its point geometry given as WKB.
	 */
	public void add(int id, byte[] geometry) {
		// The stored WKB must describe a point, otherwise the cast fails.
		Point point = (Point) OperatorImportFromWkb.local().execute(0, Geometry.Type.Point, ByteBuffer.wrap(geometry),
				null);
		Envelope2D envelope = new Envelope2D();
		point.queryEnvelope2D(envelope);
		index.insert(id, envelope);

		// The id is not checked against earlier entries. A repeated id replaces the map value but
		// is inserted into the quad-tree again.
		geometries.put(id, geometry);
	}

	/**
	 * Removes all nodes from the index.
	 */
	public void clear() {
		index = new QuadTree(envelope, height);
		geometries.clear();
	}

	/**
	 * Checks whether a node with the given id has been added.
	 */
	public boolean contains(int id) {
		return geometries.containsKey(id);
	}

	/**
	 * Query nearest nodes around a point.
	 * 
	 * @param point Point used for query
	 * 
	 * @return Set of nodes and corresponding distances to the point, or {@code null} if empty
	 */
	@Override
	public Set<Tuple<Integer, Double>> nearest(Point point) {
		// An empty index returns null rather than an empty set. Without this check the widening
		// loop below would never find a node and never end.
		if (index.getElementCount() == 0) {
			return null;
		}

		Set<Tuple<Integer, Double>> result = new HashSet<Tuple<Integer, Double>>();
		// The search half-width doubles every round (100, 200, 400, …) until at least one node is
		// hit.
		double delta = 100;
		double distance = Double.MAX_VALUE;

		do {
			Envelope2D search = spatial.envelope(point, delta);
			QuadTree.QuadTreeIterator iterator = index.getIterator(search, 0);
			for (int handle = iterator.next(); handle != -1; handle = iterator.next()) {
				int id = index.getElement(handle);
				Point geometry = (Point) OperatorImportFromWkb.local().execute(0, Geometry.Type.Point,
						ByteBuffer.wrap(geometries.get(id)), null);
				double d = spatial.distance(geometry, point);
				// Only nodes at the minimum distance are kept. Ties are all returned, and a closer
				// hit discards the earlier ones.
				if (d > distance) {
					continue;
				}
				if (d < distance) {
					result.clear();
					distance = d;
				}
				result.add(new Tuple<Integer, Double>(id, d));
			}
			delta *= 2;
		} while (result.isEmpty());

		return result;
	}

	/**
	 * Query nodes around a point within a specific radius.
	 * 
	 * @param point Point used for query
	 * @param radius Radius in meter
	 * 
	 * @return Set of nodes and corresponding distances to the point
	 */
	@Override
	public Set<Tuple<Integer, Double>> radius(Point point, double radius) {
		Set<Tuple<Integer, Double>> result = new HashSet<Tuple<Integer, Double>>();

		Envelope2D search = spatial.envelope(point, radius);
		QuadTree.QuadTreeIterator iterator = index.getIterator(search, 0);
		for (int handle = iterator.next(); handle != -1; handle = iterator.next()) {
			int id = index.getElement(handle);
			Point geometry = (Point) OperatorImportFromWkb.local().execute(0, Geometry.Type.Point,
					ByteBuffer.wrap(geometries.get(id)), null);
			double d = spatial.distance(geometry, point);
			// The square search box also yields corner hits beyond the radius. The strict test
			// drops those and any node at exactly the radius.
			if (d < radius) {
				result.add(new Tuple<Integer, Double>(id, d));
			}
		}

		return result;
	}

	/**
	 * Query k-nearest nodes around a point.
	 * 
	 * @param point Point used for query
	 * @param k Number of best matches
	 * 
	 * @return Set of nodes and corresponding distances to the point
	 */
	@Override
	public Set<Tuple<Integer, Double>> knearest(Point point, int k) {
		// k must be at least 1, because PriorityQueue rejects a smaller initial capacity.
		if (index.getElementCount() == 0) {
			return null;
		}

		// More nodes than are stored can never be found, so k is capped at their number.
		k = Math.min(k, geometries.size());
		Set<Tuple<Integer, Double>> result = new HashSet<Tuple<Integer, Double>>();
		// Each round re-queries a larger box that contains the earlier hits, so ids already queued
		// are skipped here.
		Set<Integer> wipeSet = new HashSet<Integer>();

		PriorityQueue<Tuple<Integer, Double>> queue = new PriorityQueue<Tuple<Integer, Double>>(k,
				new Comparator<Tuple<Integer, Double>>() {
					@Override
					public int compare(Tuple<Integer, Double> o1, Tuple<Integer, Double> o2) {
						// Orders by ascending distance, and equal distances compare as equal.
						if (o1.two() < o2.two()) {
							return -1;
						} else if (o1.two() > o2.two()) {
							return 1;
						}
						return 0;
					}
				});

		double radius = 100.0;
		do {
			Envelope2D search = spatial.envelope(point, radius);
			QuadTree.QuadTreeIterator iterator = index.getIterator(search, 0);
			for (int handle = iterator.next(); handle != -1; handle = iterator.next()) {
				int id = index.getElement(handle);
				if (wipeSet.contains(id)) {
					continue;
				}
				Point geometry = (Point) OperatorImportFromWkb.local().execute(0, Geometry.Type.Point,
						ByteBuffer.wrap(geometries.get(id)), null);
				double d = spatial.distance(geometry, point);
				// Nodes in the box corners beyond the current radius are left for a later, wider
				// round.
				if (d < radius) {
					queue.add(new Tuple<Integer, Double>(id, d));
					wipeSet.add(id);
				}
			}
			radius *= 2;
		} while (queue.size() < k);

		// The queue holds at least k entries by now. Polling yields them nearest first, but the
		// HashSet result does not keep that order.
		while (result.size() < k) {
			result.add(queue.poll());
		}

		return result;
	}
}
