/*
 * Matches a stream of positions onto a road network loaded from a protobuf asset and reports when
 * the device moves toward or away from registered monitors. loadPBF must run first to build the
 * road map, node index and matcher, and buildLinkMonitors then attaches each monitor to nearby
 * road links in linkMonitorMap, keyed by road id. Each update filters the position, refreshes the
 * monitors within 1000 of it, runs one matcher step, and walks forward along successor roads from
 * the estimated point to find the nearest monitor ahead. That result is compared with
 * workingMonitor, the state kept between calls, to send Backwards and Towards events to the
 * registered listeners.
 */
package com.vallavia.minenavi.v2p.mm.recognizer;

import android.content.Context;

import com.vallavia.minenavi.v2p.mm.bean.Location;
import com.vallavia.minenavi.v2p.mm.bean.Monitor;
import com.vallavia.minenavi.v2p.mm.bean.MonitorLink;
import com.vallavia.minenavi.v2p.mm.bean.MonitorType;
import com.vallavia.minenavi.v2p.mm.bean.Position;
import com.vallavia.minenavi.v2p.mm.bean.Proximity;
import com.vallavia.minenavi.v2p.mm.bean.RoadNode;
import com.vallavia.minenavi.v2p.mm.bean.TowardMonitor;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.matcher.Matcher;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.matcher.MatcherCandidate;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.matcher.MatcherKState;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.matcher.MatcherSample;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.roadmap.Road;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.roadmap.RoadMap;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.roadmap.RoadPoint;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.roadmap.TimePriority;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.spatial.Geography;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.topology.Dijkstra;
import com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.util.Tuple;
import com.vallavia.minenavi.v2p.mm.util.NodeIndex;
import com.vallavia.minenavi.v2p.mm.util.Spherical;
import com.vallavia.minenavi.v2p.mm.v2x.V2XOuterClass;
import com.vallavia.minenavi.v2p.mm.v2x.V2XReader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

public class ProximityRecognizer {
    //Matcher相关变量//

    //匹配器
    private Matcher matcher;
    //匹配器的内部状态
    private MatcherKState inner = new MatcherKState();
    //是否切换至高架模式
    private boolean isElevated = false;

    //匹配器指定监控器
    private Map<String, Monitor> trackingMonitors = new HashMap<>();

    //当前靠近的监控器
    private TowardMonitor workingMonitor = null;

    //上一次的位置
    private Position prevPosition = null;

    //道路网络
    private RoadMap roadmap;

    //节点
    private Map<Integer, RoadNode> nodemap;

    //快速搜索相邻点
    private NodeIndex nodeIndex;
    //地理信息
    private Geography geography;
    //全部监控器列表
    private List<Monitor> monitors;

    //道路link与监控器的映射关系
    private Map<Long, List<MonitorLink>> linkMonitorMap;

    //监听器
    private List<ProximityListener> listeners;

    /**
     * Returns the internal map itself, so changes made by the caller change the links that update
     * scans.
     */
    public Map<Long, List<MonitorLink>> getLinkMonitorMap() {
        return linkMonitorMap;
    }

    /**
     * Starts with no matcher and an empty monitor list, so update returns at once until loadPBF
     * succeeds.
     */
    public ProximityRecognizer() {
        this.workingMonitor = null;
        this.nodemap = new HashMap<>();
        this.nodeIndex = new NodeIndex();
        this.geography = new Geography();
        this.linkMonitorMap = new HashMap<>();
        this.listeners = new ArrayList<>();
        setMonitors(new ArrayList<>());
    }

    /**
     * Keys both nodemap and nodeIndex by the node's position in the V2X node list rather than by
     * node.getId(), so a knearest hit from the index can be looked up directly in nodemap.
     */
    private void loadNode(V2XOuterClass.V2X v2X) {
        Map<Integer, RoadNode> roadNodeMap = new HashMap<>();
        for (int nId = 0; nId < v2X.getNodesCount(); nId++) {
            V2XOuterClass.Node node = v2X.getNodes(nId);
            // Raw integer x and y are divided by 100000, e.g. x = 11641234 becomes 116.41234; the
            // same scaled values go into the index point on the next line so both stay in
            // agreement.
            this.nodemap.put(nId, new RoadNode(node.getId(), node.getConnectLinksList(), node.getSubNodesList(), new Location(node.getPos().getX() / 100000d, node.getPos().getY() / 100000d)));
            this.nodeIndex.add(nId, new com.esri.core.geometry.Point(node.getPos().getX() / 100000d, node.getPos().getY() / 100000d));
        }
    }

    /**
     * Any exception is printed and swallowed; if it happens before the matcher is created, matcher
     * stays null and update ignores every position.
     */
    public void loadPBF(Context context, String path) {
        try {
            InputStream inputStream = context.getAssets().open(path);
            if (inputStream != null) {
                V2XOuterClass.V2X v2X = V2XOuterClass.V2X.parseFrom(inputStream);
                this.roadmap = roadmap(v2X);
                // Construct runs before any spatial() query, which buildLinkMonitors and the
                // matcher both depend on.
                this.roadmap.construct();
                this.loadNode(v2X);
                this.matcher = new Matcher(this.roadmap, new Dijkstra<>(), new TimePriority(), new Geography());
                // Fixed matcher tuning: candidate search radius 200, largest distance between
                // samples 15000, lambda 0 and sigma 10.
                this.matcher.setMaxRadius(200d);
                this.matcher.setMaxDistance(15000d);
                this.matcher.setLambda(0.);
                this.matcher.setSigma(10d);
                this.matcher.shortenTurns(true);
                inputStream.close();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Finds the one road node nearest the monitor, collects its id, its sub-node ids and its
     * connected link ids, then keeps road points within 100 of the monitor whose base link is one
     * of those links and whose edge ends at one of those nodes. Only edge directions that run into
     * the crossing are kept. The stored location is the offset along the edge, e.g. an 80-long
     * edge at fraction 0.5 gives 40.
     */
    private List<MonitorLink> matchCrossMonitorToRoad(Monitor monitor) {
        List<MonitorLink> monitorLinkList = new ArrayList<>();
        double lng = monitor.getLocation().getLongitude();
        double lat = monitor.getLocation().getLatitude();
        com.esri.core.geometry.Point center = new com.esri.core.geometry.Point(lng, lat);
        Set<Tuple<Integer, Double>> tuples = this.nodeIndex.knearest(center, 1);
        Set<RoadPoint> roadPoints = this.roadmap.spatial().radius(center, 100);
        Iterator<Tuple<Integer, Double>> it = tuples.iterator();
        Set<Long> nodeList = new HashSet<>();
        Set<Long> connectLinkList = new HashSet<>();
        while (it.hasNext()) {
            Tuple<Integer, Double> item = it.next();
            // An index entry without a matching nodemap key is skipped; loadNode fills both under
            // the same key.
            if (this.nodemap.containsKey(item.one())) {
                RoadNode nodeItem = this.nodemap.get(item.one());
                nodeList.add(nodeItem.getId());
                nodeItem.getSubNodes().forEach(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        nodeList.add(aLong);
                    }
                });
                nodeItem.getConnectLinks().forEach(link -> {
                    connectLinkList.add(link);
                });
            }

        }

        for (RoadPoint item : roadPoints) {
            // The target test drops the opposite direction of a two-way link, because that edge
            // ends at the far node rather than at the crossing.
            if (connectLinkList.contains(item.edge().base().id()) && nodeList.contains(item.edge().target())) {
                monitorLinkList.add(new MonitorLink(monitor.getId(), item.edge().id(), (int) (item.edge().length() * item.fraction()), MonitorType.Cross));
            }
        }
        return monitorLinkList;
    }

    /**
     * Returns every road point within 50 of the monitor, ordered by geographic distance so that
     * poll gives the closest first; the queue is empty if no road is in range.
     */
    private PriorityQueue<Tuple<Double, RoadPoint>> findNearestRoad(Monitor monitor) {
        com.esri.core.geometry.Point point = new com.esri.core.geometry.Point(monitor.getLocation().getLongitude(), monitor.getLocation().getLatitude());
        Set<RoadPoint> tmpPoints = this.roadmap.spatial().radius(point, 50);
        PriorityQueue<Tuple<Double, RoadPoint>> priorityQueue = new PriorityQueue<>(new Comparator<Tuple<Double, RoadPoint>>() {
            @Override
            public int compare(Tuple<Double, RoadPoint> o1, Tuple<Double, RoadPoint> o2) {
                return Double.compare(o1.one(), o2.one());
            }
        });

        for (RoadPoint rp : tmpPoints) {
            double distance = this.geography.distance(rp.geometry(), point);
            priorityQueue.add(new Tuple<>(distance, rp));
        }
        return priorityQueue;
    }

    /**
     * Takes the closest road point on a non-complex, elevated base link and stops at the first
     * match, so the result holds zero or one link.
     */
    private List<MonitorLink> matchElevatedMonitorToRoad(Monitor monitor) {
        List<MonitorLink> monitorLinkList = new ArrayList<>();
        PriorityQueue<Tuple<Double, RoadPoint>> nearest = findNearestRoad(monitor);

        //找到高架的1个(可能存在上下3条高架link的情况)
        while (nearest.size() > 0) {
            Tuple<Double, RoadPoint> rp = nearest.poll();
            Road road = rp.two().edge();
            if (!road.isComplexLink() && rp.two().edge().base().isElevated()) {
                monitorLinkList.add(new MonitorLink(monitor.getId(), rp.two().edge().id(), (int) (rp.two().edge().length() * rp.two().fraction()), MonitorType.Elevated));
                break;
            }
        }

        return monitorLinkList;
    }


    /**
     * Ignores complex and elevated edges. The closest remaining one becomes the main point. If its
     * base link is two-way, another edge of the same base link is added. If it is one-way, the
     * next candidate is added only if it is an up/down-separate edge heading roughly the opposite
     * way. At most two links are returned.
     */
    private List<MonitorLink> matchV2PMonitorToRoad(Monitor monitor) {
        List<MonitorLink> monitorLinkList = new ArrayList<>();
        PriorityQueue<Tuple<Double, RoadPoint>> nearest = findNearestRoad(monitor);

        //找到的普通道路的1~2个(可能存在上下2条普通link的情况)
        RoadPoint mainRoadPoint = null;
        while (nearest.size() > 0) {
            Tuple<Double, RoadPoint> rp = nearest.poll();
            Road road = rp.two().edge();
            if (road.isComplexLink() || rp.two().edge().base().isElevated()) {
                continue;
            }
            if (monitorLinkList.isEmpty()) {
                mainRoadPoint = rp.two();
                monitorLinkList.add(new MonitorLink(monitor.getId(), rp.two().edge().id(), (int) (rp.two().edge().length() * rp.two().fraction()), MonitorType.V2P));
            } else {
                if (!mainRoadPoint.edge().base().oneway()) {//非单向道路全匹配
                    if (rp.two().edge().base().id() == mainRoadPoint.edge().base().id()) {
                        monitorLinkList.add(new MonitorLink(monitor.getId(), rp.two().edge().id(), (int) (rp.two().edge().length() * rp.two().fraction()), MonitorType.V2P));
                    }
                } else {//单向道路尝试匹配上下行两条分开的道路
                    if (rp.two().edge().isUpDownSeparate()) {
                        // Folds the difference into 0..180, e.g. 10 and 350 give 340, then 20,
                        // which is rejected; 10 and 190 give 180, which is accepted.
                        double diffAngle = Math.abs(rp.two().azimuth() - mainRoadPoint.azimuth());
                        if (diffAngle > 180) {
                            diffAngle = 360 - diffAngle;
                        }
                        if (diffAngle > 150) {
                            monitorLinkList.add(new MonitorLink(monitor.getId(), rp.two().edge().id(), (int) (rp.two().edge().length() * rp.two().fraction()), MonitorType.V2P));
                        }
                    }
                }
            }
            // mainRoadPoint is set here, since the list is only non-empty after the first accepted
            // point. A one-way road without a separate opposite carriageway needs no second link,
            // so the search stops after the main point.
            if ((mainRoadPoint.edge().base().oneway() && !mainRoadPoint.edge().isUpDownSeparate()) || monitorLinkList.size() == 2) {
                break;
            }
        }

        return monitorLinkList;
    }


    /**
     * Dispatches by monitor type, and any other type adds nothing. Each link is appended to the
     * list for its road id, so one road can carry links of several monitors.
     */
    private void matchMonitorToRoad(Monitor monitor) {
        if (monitor == null) {
            return;
        }

        List<MonitorLink> monitorLinkList = null;
        if (monitor.getType() == MonitorType.Cross) {
            monitorLinkList = this.matchCrossMonitorToRoad(monitor);
        } else if (monitor.getType() == MonitorType.Elevated) {
            monitorLinkList = this.matchElevatedMonitorToRoad(monitor);
        } else if (monitor.getType() == MonitorType.V2P) {
            monitorLinkList = this.matchV2PMonitorToRoad(monitor);
        }

        if (monitorLinkList != null) {
            for (MonitorLink item : monitorLinkList) {
                System.out.printf("monitor=%s,type=%s,road_id=%d,location=%d\n", item.getMonitorId(), item.getType().toString(), item.getRoadId(), item.getLocation());
                this.linkMonitorMap.computeIfAbsent(item.getRoadId(), new Function<Long, List<MonitorLink>>() {
                    @Override
                    public List<MonitorLink> apply(Long roadId) {
                        return new ArrayList<>();
                    }
                }).add(item);
            }
        }
    }

    /**
     * Rebuilds the whole mapping from the current monitor list and needs the roadmap and nodeIndex
     * filled by loadPBF. addMonitor and removeMonitor do not touch linkMonitorMap, so this must
     * run again after they are called.
     */
    public void buildLinkMonitors() {
        this.linkMonitorMap.clear();
        for (int i = 0; i < this.monitors.size(); i++) {
            Monitor item = this.monitors.get(i);
            this.matchMonitorToRoad(item);
        }
    }


    /**
     * Read by inner.estimate, so the change takes effect on the next update.
     */
    public void switchToElevated(boolean elevated) {
        this.isElevated = elevated;
    }

    private RoadMap roadmap(V2XOuterClass.V2X v2x) {
        V2XReader rr = new V2XReader(v2x);
        return RoadMap.Load(rr);
    }

    public List<Monitor> getMonitors() {
        return monitors;
    }

    /**
     * Stores the caller's list itself; addMonitor and removeMonitor modify that same list.
     */
    public void setMonitors(List<Monitor> monitors) {
        this.monitors = monitors;
    }

    public void addMonitor(Monitor monitor) {
        this.monitors.add(monitor);
    }

    public void removeMonitor(Monitor monitor) {
        this.monitors.remove(monitor);
    }

    /**
     * Accepts the first position outright. After that it rejects a position that is closer than 5
     * to the last accepted one, has zero speed, or is not newer. It also rejects a quick jump
     * (less than 3 time units) that moves more than 90° off the previous heading, and a slow
     * backward step. Only accepted positions replace prevPosition, so later checks compare against
     * the last accepted position.
     */
    private boolean testPosition(Position position) {
        if (this.prevPosition == null) {
            this.prevPosition = position;
            return true;
        }

        if (Spherical.distance(this.prevPosition.getLocation(), position.getLocation()) < 5) {
            return false;
        }

        if (position.getSpeed() == 0) {
            return false;
        }

        if (position.getTimestamp() <= this.prevPosition.getTimestamp()) {
            return false;
        }

        // The time-gap test only applies when both timestamps are positive.
        if (position.getTimestamp() > 0 && this.prevPosition.getTimestamp() > 0) {
            if ((position.getTimestamp() - this.prevPosition.getTimestamp() < 3)) {
                double offsetBearing = Spherical.bearing(this.prevPosition.getLocation(), position.getLocation());
                if (Spherical.getTurnAngle(this.prevPosition.getAzimuth(), offsetBearing) > 90) {
                    return false;
                }
            }
        }

        // Example: previous azimuth 90, new azimuth 100 (turn 10, under 30), but the displacement
        // bearing is 270, which is 180 off the previous heading, over 150, so the point is
        // rejected.
        if (this.prevPosition.getSpeed() < 15 && position.getSpeed() < 15) {
            double turnAngle = Spherical.getTurnAngle(this.prevPosition.getAzimuth(), position.getAzimuth());
            if (turnAngle < 30) {
                double offsetBearing = Spherical.bearing(this.prevPosition.getLocation(), position.getLocation());
                if (Spherical.getTurnAngle(this.prevPosition.getAzimuth(), offsetBearing) > 150) {
                    return false; ////摆动位移
                }
            }
        }

        this.prevPosition = position;
        return true;
    }

    /**
     * Builds an event for the given monitor from the TowardMonitor's distance and the supplied
     * position, with the orientation taken from that position.
     */
    private Proximity getProximity(TowardMonitor tm, Position position, Proximity.Direction direction) {
        Proximity prox = new Proximity();
        prox.setMonitor(tm.getMonitor());
        prox.setDirection(direction);
        prox.setDistance(tm.getTowardDistance());
        prox.setPosition(position);
        prox.setOrientation(tm.getMonitor().whichOrientation(position.getLocation()));
        return prox;
    }


    /**
     * Smallest angle between two azimuths, e.g. 350 and 10 give 340, which becomes 20.
     */
    private long getTurnAngle(long azimuth1, long azimuth2) {
        long a1 = Math.abs(azimuth1 - azimuth2);
        if (a1 > 180) {
            return 360 - a1;
        }
        return a1;
    }

    /**
     * The tracking set is refreshed before the road walk because the walk only counts monitors in
     * trackingMonitors.
     */
    public void update(Position location) {
        if (this.matcher == null) {
            return;
        }

        if (this.testPosition(location) == false) {
            return;
        }

        //更新监控点
        this.updateTrackingMonitorByDistance(location);

        //更新路网
        Set<MatcherCandidate> samples;
        // The position timestamp is multiplied by 1000 for the matcher sample.
        MatcherSample sample = new MatcherSample(location.getId(), location.getTimestamp() * 1000L, new com.esri.core.geometry.Point(location.getLocation().getLongitude(), location.getLocation().getLatitude()), location.getAzimuth());
        // Uses the previous candidate vector and sample held in inner; inner.update stores the new
        // ones, so each accepted position advances the matcher state exactly once.
        samples = this.matcher.execute(this.inner.vector(), this.inner.sample(), sample);
        this.inner.update(samples, sample);
        MatcherCandidate candidate = this.inner.estimate(this.isElevated);
        // Orders by distance ahead, so poll returns the nearest monitor.
        PriorityQueue<TowardMonitor> pq = new PriorityQueue<>(new Comparator<TowardMonitor>() {
            @Override
            public int compare(TowardMonitor o1, TowardMonitor o2) {
                return o1.getTowardDistance() - o2.getTowardDistance();
            }
        });

        if (candidate != null) {
            // On a complex link no walk is done: the previous working monitor is kept with its old
            // distance and position, so it stays nearest and no Backwards event is sent.
            if (candidate.isComplexLink()) {
                //处于组合link中,只比较上一个Monitor距离变化
                if (this.workingMonitor != null) {
                    pq.add(this.workingMonitor);
                }
            } else {
                // Current offset from the start of the matched edge, truncated to an int.
                int currRoadPoint = (int) (candidate.point().edge().length() * candidate.point().fraction());
                Set<Long> walkedLink = new HashSet<>();
                PriorityQueue<Tuple<Road, Integer>> q = new PriorityQueue<>(new Comparator<Tuple<Road, Integer>>() {
                    @Override
                    public int compare(Tuple<Road, Integer> o1, Tuple<Road, Integer> o2) {
                        return o1.two() - o2.two();
                    }
                });
                // Each queue entry holds a road and the distance from the start of the current
                // edge to that road's end; for the current edge this is its own length.
                q.add(new Tuple<>(candidate.point().edge(), (int) candidate.point().edge().length()));
                walkedLink.add(candidate.point().edge().id());

                while (q.size() > 0) {
                    Tuple<Road, Integer> item = q.poll();
                    long bid = item.one().id();

                    // Heading at the road's end (fraction 1), compared with each successor's
                    // heading below.
                    long azimuth1 = (long) this.geography.azimuth(item.one().geometry(), item.one().length(), 1);
                    if (linkMonitorMap.containsKey(bid)) {
                        List<MonitorLink> monitorLinks = linkMonitorMap.get(bid);
                        for (MonitorLink monitorLink : monitorLinks) {
                            Monitor mon = this.trackingMonitors.get(monitorLink.getMonitorId());
                            if (mon == null) {//不在监控点队列中
                                continue;
                            }

                            // Start-relative position of the monitor: the road's end distance
                            // minus its length gives where the road starts, plus the monitor
                            // offset. Example: current edge 100 long, point at 40; successor 80
                            // long has end 180; monitor at 30 gives 180 - 80 + 30 = 130, so 90
                            // ahead. Monitors at or behind the current point are skipped.
                            int blmeterPos = (int) ((item.two() - item.one().length()) + monitorLink.getLocation());
                            if (blmeterPos > currRoadPoint) {
                                blmeterPos -= currRoadPoint;
                                if (blmeterPos <= mon.getCoverDistance()) {
                                    pq.add(new TowardMonitor(mon, blmeterPos, location));
                                }
                            }
                        }
                    }

                    // Stops extending this branch once its end is 300 or more past the current
                    // point; monitors on this road itself were already checked above.
                    if ((item.two() - currRoadPoint) >= 300) {
                        continue;
                    }

                    // A road id is marked as walked when first seen, so each road is considered at
                    // most once per update.
                    Iterator<Road> it = item.one().successors();
                    PriorityQueue<Tuple<Long, Road>> nextRoads = new PriorityQueue<Tuple<Long, Road>>(new Comparator<Tuple<Long, Road>>() {
                        @Override
                        public int compare(Tuple<Long, Road> o1, Tuple<Long, Road> o2) {
                            return (int) (o1.one() - o2.one());
                        }
                    });
                    // Counts every successor, including ones already walked.
                    int componentlink = 0;
                    while (it.hasNext()) {
                        componentlink++;
                        Road road = it.next();
                        if (walkedLink.contains(road.id())) {
                            continue;
                        } else {
                            walkedLink.add(road.id());
                        }
                        long azimuth2 = Math.round(this.geography.azimuth(road.geometry(), road.length(), 1));
                        long angle = this.getTurnAngle(azimuth1, azimuth2);
                        nextRoads.add(new Tuple<>(angle, road));
                    }
                    // Follows only one successor, the one with the smallest turn, and only if it
                    // is the sole successor or turns less than 45°. So the walk is a single chain.
                    // Example: successors at 10° and 90° lead to the 10° road; successors at 60°
                    // and 90° end the walk.
                    if (nextRoads.size() > 0 && (componentlink == 1 || nextRoads.peek().one() < 45L)) {
                        Road child = nextRoads.peek().two();
                        q.add(new Tuple<>(child, item.two() + (int) child.length()));
                    }
                }
            }
        }

        TowardMonitor tm = pq.poll();
        // Monitors are compared by reference. The Backwards event carries the distance and
        // position stored when the monitor was last reported, not the current position.
        if (this.workingMonitor != null && (tm == null || (this.workingMonitor.getMonitor() != tm.getMonitor()))) {
            Proximity backwards = new Proximity();
            backwards.setMonitor(this.workingMonitor.getMonitor());
            backwards.setDirection(Proximity.Direction.Backwards);
            backwards.setDistance(this.workingMonitor.getTowardDistance());
            backwards.setPosition(this.workingMonitor.getPosition());
            backwards.setOrientation(this.workingMonitor.getMonitor().whichOrientation(this.workingMonitor.getPosition().getLocation()));
            //遍历所有监听器
            for (int i = 0; i < this.listeners.size(); i++) {
                this.listeners.get(i).notify(backwards);
            }
            this.workingMonitor = null;
        }

        if (tm != null) {
            // At 30 or less no Towards event is sent and workingMonitor is left unchanged (null if
            // the previous monitor has just been left behind).
            if (tm.getTowardDistance() > 30) {
                Proximity proximity = new Proximity();
                proximity.setMonitor(tm.getMonitor());
                proximity.setDirection(Proximity.Direction.Towards);
                proximity.setDistance(tm.getTowardDistance());
                proximity.setPosition(tm.getPosition());
                proximity.setOrientation(tm.getMonitor().whichOrientation(tm.getPosition().getLocation()));
                //遍历所有监听器
                for (int i = 0; i < this.listeners.size(); i++) {
                    this.listeners.get(i).notify(proximity);
                }
                // Replaced on every accepted update while more than 30 away, so Towards repeats
                // with a fresh distance as the device approaches.
                this.workingMonitor = tm;
            }
        } else {
            // No monitor ahead: any working monitor is dropped, after the Backwards event above.
            this.workingMonitor = null;
        }
    }


    // listener add/remove
    public void addListener(ProximityListener listener) {
        // Listeners are notified in insertion order; a listener added twice is notified twice.
        this.listeners.add(listener);
    }

    public void removeListener(ProximityListener listener) {
        // Removes only the first equal entry.
        this.listeners.remove(listener);
    }


    // tracking monitor ////
    private void updateTrackingMonitorByDistance(Position position) {
        // Keeps tracked monitors still within 1000 and adds untracked monitors from the list that
        // are now within 1000.
        this.trackingMonitors = this.removeTrackingMonitorByDistance(position);
        for (int i = 0; i < this.monitors.size(); i++) {
            Monitor item = this.monitors.get(i);
            if (!this.trackingMonitors.containsKey(item.getId())) {
                if (this.needTrackingMonitor(Spherical.distance(position.getLocation(), item.getLocation()))) {
                    this.trackingMonitors.put(item.getId(), item);
                }
            }
        }

    }

    /**
     * Builds a new map instead of editing trackingMonitors while iterating over it.
     */
    private Map<String, Monitor> removeTrackingMonitorByDistance(Position position) {
        Map<String, Monitor> updatedTrackingMonitors = new HashMap<>();

        for (Map.Entry<String, Monitor> entity : this.trackingMonitors.entrySet()) {
            if (this.needTrackingMonitor(Spherical.distance(position.getLocation(), entity.getValue().getLocation()))) {
                updatedTrackingMonitors.put(entity.getKey(), entity.getValue());
            }
        }
        return updatedTrackingMonitors;
    }

    /**
     * Strict comparison: a monitor exactly 1000 away is not tracked.
     */
    private boolean needTrackingMonitor(double distance) {
        if (distance < 1000) {
            return true;
        }
        return false;
    }

}
