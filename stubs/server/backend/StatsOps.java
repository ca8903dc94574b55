/*
 * Stands in for the app's back-end: the operations computed from the sales records and billing documents
 * (evolutions, distributions, tops, records, heat map, sales objectives and their progress, billing figures),
 * over the requested period and scope. Not part of the app.
 */
package backend;

import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.put;
import static backend.BackendServer.route;

import backend.BackendServer.Fail;
import backend.State.Agent;
import backend.State.BillingDoc;
import backend.State.Objective;
import backend.State.Product;
import backend.State.Sale;
import backend.State.Seller;
import backend.State.Store;
import backend.State.Terminal;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

final class StatsOps {

    static final String[] PERIODS = {"TODAY", "YESTERDAY", "PREVIOUS_YESTERDAY", "THIS_WEEK", "PREVIOUS_WEEK",
            "THIS_MONTH", "PREVIOUS_MONTH", "CUSTOM"};
    static final String[] GOALS = {"TOTAL_SALES", "TOTAL_UNITS", "TOTAL_CURRENCY"};
    static final String[] TARGETS = {"AGENT", "STORE", "SELLER", "TERMINAL", "TERMINAL_TYPE", "PRODUCT_TYPE",
            "PRODUCT_SUB_TYPE", "PRODUCT"};
    static final String[] CHANNELS = {"BANK", "EMIS", "STORE"};
    static final long DAY = 86400000L;

    private StatsOps() {
    }

    static void register() {
        route(123, "GET", "/Agents/*/SalesEvolutionStats/SubTypeAggregation", StatsOps::evolutionBySubType);
        route(124, "GET", "/Agents/*/TopSalesBySubType", StatsOps::topBySubType);
        route(126, "GET", "/Agents/*/SalesGlobalObjective", StatsOps::globalObjective);
        route(127, "GET", "/Agents/*/SalesDistributionStats", StatsOps::distribution);
        route(147, "GET", "/Stores/*/SalesDistributionStats", StatsOps::distribution);
        route(148, "GET", "/Sellers/*/SalesDistributionStats", StatsOps::distribution);
        route(149, "GET", "/Terminals/*/SalesDistributionStats", StatsOps::distribution);
        route(142, "GET", "/Agents/*/SalesEvolutionStats", StatsOps::evolution);
        route(143, "GET", "/Stores/*/SalesEvolutionStats", StatsOps::evolution);
        route(144, "GET", "/Sellers/*/SalesEvolutionStats", StatsOps::evolution);
        route(145, "GET", "/Terminals/*/SalesEvolutionStats", StatsOps::evolution);
        route(135, "GET", "/StoreSalesTop", StatsOps::top);
        route(136, "GET", "/SellerSalesTop", StatsOps::top);
        route(137, "GET", "/TecSalesTop", StatsOps::top);
        route(138, "GET", "/ProductSalesTop", StatsOps::top);
        route(139, "GET", "/StoreSalesRecords", StatsOps::records);
        route(140, "GET", "/SellerSalesRecords", StatsOps::records);
        route(141, "GET", "/TecSalesRecords", StatsOps::records);
        route(131, "GET", "/SalesHeatmap", StatsOps::heatmap);
        String[] owners = {"Agents", "Stores", "Sellers", "Terminals"};
        for (int i = 0; i < 4; i++) {
            route(150 + i, "GET", "/" + owners[i] + "/*/SalesObjectivesV2", StatsOps::objectives);
            route(154 + i, "POST", "/" + owners[i] + "/*/SalesObjectives/New", StatsOps::saveObjective);
            route(158 + i, "POST", "/" + owners[i] + "/*/SalesObjectives/*/Edit", StatsOps::saveObjective);
            route(162 + i, "POST", "/" + owners[i] + "/*/SalesObjectives/*/Remove", c -> {
                c.state.objectives.remove(objective(c, owner(c)));
                return put(ok(), "value", true);
            });
        }
        route(192, "GET", "/Agents/*/BillingEvolutionStats", StatsOps::billingEvolution);
        route(193, "GET", "/Agents/*/TopBilling", StatsOps::billingTop);
        route(194, "GET", "/Agents/*/SAPBalanceDetails", StatsOps::billedTotal);
        route(195, "GET", "/Agents/*/BillingGlobalObjective", StatsOps::billingObjective);
        route(196, "GET", "/Agents/*/BillingDistributionStats", StatsOps::billingDistribution);
        route(198, "GET", "/Agents/*/BillingStatementList", StatsOps::statements);
    }

    // ---- periods: [start, end) in epoch millis, whole calendar periods in the machine's zone ----

    static ZonedDateTime zoned(long t) {
        return Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault());
    }

    static long millis(ZonedDateTime t) {
        return t.toInstant().toEpochMilli();
    }

    static long endOfDay(long t) {
        return millis(zoned(t).truncatedTo(ChronoUnit.DAYS).plusDays(1));
    }

    /** The request's period: the first of the names the operations use for it. */
    static String period(Call c) {
        for (String name : new String[] {"statisticsInterval", "comparePeriod", "intervalType", "periodType"}) {
            if (c.name(name, PERIODS) != null) {
                return c.str(name);
            }
        }
        return null;
    }

    static long[] window(Call c) {
        Long from = c.num("fromDate") != null ? c.num("fromDate") : c.num("beginDate");
        Long to = c.num("toDate") != null ? c.num("toDate") : c.num("endDate");
        return window(period(c), from, to);
    }

    /** A period's window; CUSTOM or none: fromDate's day to the end of toDate's day, else the last 30 days. */
    static long[] window(String period, Long from, Long to) {
        ZonedDateTime today = zoned(System.currentTimeMillis()).truncatedTo(ChronoUnit.DAYS);
        ZonedDateTime monday = today.with(DayOfWeek.MONDAY), first = today.withDayOfMonth(1);
        switch (period == null ? "CUSTOM" : period) {
            case "TODAY": return span(today, today.plusDays(1));
            case "YESTERDAY": return span(today.minusDays(1), today);
            case "PREVIOUS_YESTERDAY": return span(today.minusDays(2), today.minusDays(1));
            case "THIS_WEEK": return span(monday, monday.plusWeeks(1));
            case "PREVIOUS_WEEK": return span(monday.minusWeeks(1), monday);
            case "THIS_MONTH": return span(first, first.plusMonths(1));
            case "PREVIOUS_MONTH": return span(first.minusMonths(1), first);
            default:
                if (from == null && to == null) {
                    return span(today.minusDays(29), today.plusDays(1));
                }
                return new long[] {from == null ? 0 : millis(zoned(from).truncatedTo(ChronoUnit.DAYS)),
                        to == null ? millis(today.plusDays(1)) : endOfDay(to)};
        }
    }

    static long[] span(ZonedDateTime from, ZonedDateTime to) {
        return new long[] {millis(from), millis(to)};
    }

    /** The period before: the previous day, week or month for those periods, else as long a window just before. */
    static long[] previous(String period, long[] w) {
        ZonedDateTime s = zoned(w[0]);
        String p = period == null ? "" : period;
        if (p.endsWith("MONTH")) return span(s.minusMonths(1), s);
        if (p.endsWith("WEEK")) return span(s.minusWeeks(1), s);
        if (p.endsWith("DAY")) return span(s.minusDays(1), s);
        return new long[] {2 * w[0] - w[1], w[0]};
    }

    /** Bucket starts: hours for a one-day window, else days; the last element is the window's end. */
    static List<Long> buckets(long[] w) {
        List<Long> starts = new ArrayList<>();
        boolean hourly = w[1] - w[0] <= DAY + 3600000L;
        ZonedDateTime t = hourly ? zoned(w[0]) : zoned(w[0]).truncatedTo(ChronoUnit.DAYS);
        for (; millis(t) < w[1]; t = hourly ? t.plusHours(1) : t.plusDays(1)) {
            starts.add(millis(t));
        }
        starts.add(w[1]);
        return starts;
    }

    static List<String> labels(List<Long> buckets) {
        boolean hourly = buckets.size() > 1 && buckets.get(1) - buckets.get(0) <= 3600000L;
        SimpleDateFormat f = new SimpleDateFormat(hourly ? "HH:00" : "dd/MM");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < buckets.size() - 1; i++) {
            out.add(f.format(new Date(buckets.get(i))));
        }
        return out;
    }

    static int bucket(List<Long> buckets, long t) {
        for (int i = 0; i < buckets.size() - 1; i++) {
            if (t >= buckets.get(i) && t < buckets.get(i + 1)) {
                return i;
            }
        }
        return -1;
    }

    // ---- sales: scopes and measures ----

    /** The sales of an agent's hierarchy, a sub-agent, store, seller, terminal or product. */
    static Predicate<Sale> scope(Object e) {
        if (e instanceof Agent) {
            Agent a = (Agent) e;
            return a.parentId == null ? s -> s.agentId == a.id : s -> Long.valueOf(a.id).equals(s.subAgentId);
        }
        if (e instanceof Store) return s -> Long.valueOf(((Store) e).id).equals(s.storeId);
        if (e instanceof Seller) return s -> Long.valueOf(((Seller) e).id).equals(s.sellerId);
        if (e instanceof Terminal) return s -> s.tecId == ((Terminal) e).id;
        return s -> s.productId == ((Product) e).id;
    }

    static List<Sale> sales(State st, Predicate<Sale> scope, long[] w) {
        List<Sale> out = new ArrayList<>();
        for (Sale s : st.sales) {
            if (s.time >= w[0] && s.time < w[1] && scope.test(s)) {
                out.add(s);
            }
        }
        return out;
    }

    /** Count, credit and currency of a set of sales. */
    static final class Totals {
        long n, credit, currency;

        Totals add(Sale s) {
            n++;
            credit += s.credit;
            currency += s.currency;
            return this;
        }

        long measure(String goal) {
            return "TOTAL_SALES".equals(goal) || "AGGREGATION_TOTAL_SALES".equals(goal) ? n
                    : "TOTAL_CURRENCY".equals(goal) || "AGGREGATION_TOTAL_CURRENCY".equals(goal) ? currency : credit;
        }

        ObjectNode json() {
            return obj("credit", obj("credit", credit), "currency", obj("currency", currency), "salesNumber", n);
        }
    }

    static Totals totals(List<Sale> sales) {
        Totals t = new Totals();
        sales.forEach(t::add);
        return t;
    }

    static long monthCredit(State st, Predicate<Sale> scope) {
        return totals(sales(st, scope, window("THIS_MONTH", null, null))).credit;
    }

    static boolean soldSince(State st, Predicate<Sale> scope, long since) {
        return !sales(st, scope, new long[] {since, Long.MAX_VALUE}).isEmpty();
    }

    static Long lastSale(State st, long sellerId) {
        return last(st, s -> Long.valueOf(sellerId).equals(s.sellerId));
    }

    static Long lastTerminalSale(State st, long tecId) {
        return last(st, s -> s.tecId == tecId);
    }

    private static Long last(State st, Predicate<Sale> scope) {
        Long last = null;
        for (Sale s : st.sales) {
            if (scope.test(s) && (last == null || s.time > last)) {
                last = s.time;
            }
        }
        return last;
    }

    /** The group (id, name) of a sale for a StatsTargetType, or null when it has none. */
    static Object[] key(State st, Sale s, String target) {
        Product p = st.product(s.productId);
        switch (target) {
            case "AGENT": {
                Agent a = st.agent(s.subAgentId != null ? s.subAgentId : s.agentId);
                return new Object[] {a.id, a.name};
            }
            case "STORE": return s.storeId == null ? null : new Object[] {s.storeId, st.store(s.storeId).name};
            case "SELLER": return s.sellerId == null ? null : new Object[] {s.sellerId, st.seller(s.sellerId).name};
            case "TERMINAL": return new Object[] {s.tecId, st.terminal(s.tecId).serial};
            case "TERMINAL_TYPE": {
                String type = st.terminal(s.tecId).deviceType;
                return new Object[] {(long) List.of(EntityOps.DEVICE_TYPES).indexOf(type), type};
            }
            case "PRODUCT_TYPE": return new Object[] {p.typeId, p.typeName};
            case "PRODUCT_SUB_TYPE": return new Object[] {p.subTypeId, p.subTypeName};
            default: return new Object[] {p.id, p.name};
        }
    }

    /** Totals per group, in first-seen order. */
    static Map<Object, Object[]> group(State st, List<Sale> sales, Function<Sale, Object[]> key) {
        Map<Object, Object[]> groups = new LinkedHashMap<>();
        for (Sale s : sales) {
            Object[] k = key.apply(s);
            if (k != null) {
                ((Totals) groups.computeIfAbsent(k[0], x -> new Object[] {k[0], k[1], new Totals()})[2]).add(s);
            }
        }
        return groups;
    }

    /** The entity of a path id in the session agent's hierarchy. */
    static Object entity(Call c, long id) {
        Object e = c.state.find(id);
        if (e == null || e instanceof Objective || e instanceof State.Notification) {
            throw new Fail("INVALID_ENTITY");
        }
        return e instanceof Product ? e : EntityOps.mine(c, e, "INVALID_ENTITY");
    }

    // ---- sales statistics ----

    static ObjectNode distribution(Call c) {
        Object e = entity(c, c.id(0));
        String target = c.name("aggregator", TARGETS) == null ? "PRODUCT_TYPE" : c.str("aggregator");
        List<Object[]> groups = new ArrayList<>(group(c.state, sales(c.state, scope(e), window(c)),
                s -> key(c.state, s, target)).values());
        groups.sort(Comparator.comparingLong((Object[] g) -> ((Totals) g[2]).credit).reversed());
        List<ObjectNode> out = new ArrayList<>();
        for (Object[] g : groups) {
            out.add(obj("aggregatorId", g[0], "aggregatorName", g[1], "record", ((Totals) g[2]).json()));
        }
        return put(ok(), "record", out);
    }

    static ObjectNode evolution(Call c) {
        Object e = entity(c, c.id(0));
        long[] w = window(c);
        List<Long> buckets = buckets(w);
        List<Totals> totals = new ArrayList<>();
        buckets.subList(1, buckets.size()).forEach(b -> totals.add(new Totals()));
        for (Sale s : sales(c.state, scope(e), w)) {
            totals.get(bucket(buckets, s.time)).add(s);
        }
        List<String> labels = labels(buckets);
        List<ObjectNode> records = new ArrayList<>();
        ObjectNode byLabel = BackendServer.JSON.createObjectNode();
        for (int i = 0; i < totals.size(); i++) {
            records.add(totals.get(i).json());
            byLabel.set(labels.get(i), totals.get(i).json());
        }
        return put(ok(), "salesStats", byLabel, "statisticsDates", labels, "statisticsRecords", records);
    }

    static ObjectNode evolutionBySubType(Call c) {
        Object e = entity(c, c.id(0));
        long[] w = window(c);
        List<Long> buckets = buckets(w);
        List<Sale> sales = sales(c.state, scope(e), w);
        Map<Long, List<Product>> subTypes = new LinkedHashMap<>();
        c.state.products.forEach(p -> subTypes.computeIfAbsent(p.subTypeId, x -> new ArrayList<>()).add(p));
        List<ObjectNode> out = new ArrayList<>();
        for (List<Product> products : subTypes.values()) {
            List<Totals> totals = new ArrayList<>();
            buckets.subList(1, buckets.size()).forEach(b -> totals.add(new Totals()));
            for (Sale s : sales) {
                if (c.state.product(s.productId).subTypeId == products.get(0).subTypeId) {
                    totals.get(bucket(buckets, s.time)).add(s);
                }
            }
            List<ObjectNode> records = new ArrayList<>();
            totals.forEach(t -> records.add(t.json()));
            out.add(obj("subType", obj("productSubTypeId", products.get(0).subTypeId, "name", products.get(0).subTypeName,
                    "productCount", products.size()), "subTypeStatisticsRecords", records));
        }
        return put(ok(), "statisticsDates", labels(buckets), "productSubTypeStatisticsRecords", out);
    }

    /** Op 124: per product sub-type, its total and best-selling product, now and in the period before. */
    static ObjectNode topBySubType(Call c) {
        Object e = entity(c, c.id(0));
        long[] w = window(c);
        ObjectNode reply = ok();
        for (long[] win : List.of(w, previous(period(c), w))) {
            List<Sale> sales = sales(c.state, scope(e), win);
            List<Object[]> subTypes = new ArrayList<>(group(c.state, sales, s -> key(c.state, s, "PRODUCT_SUB_TYPE")).values());
            subTypes.sort(Comparator.comparingLong((Object[] g) -> ((Totals) g[2]).credit).reversed());
            List<ObjectNode> out = new ArrayList<>();
            for (Object[] g : subTypes) {
                Object[] best = null;
                for (Object[] p : group(c.state, sales, s -> c.state.product(s.productId).subTypeId == (long) g[0]
                        ? key(c.state, s, "PRODUCT") : null).values()) {
                    best = best == null || ((Totals) p[2]).credit > ((Totals) best[2]).credit ? p : best;
                }
                out.add(obj("productSubTypeId", g[0], "productSubTypeName", g[1], "topProductId", best[0],
                        "topProductName", best[1], "salesStats", ((Totals) g[2]).json()));
            }
            put(reply, win == w ? "recordsCurrentPeriod" : "recordsPreviousPeriod", out);
        }
        return reply;
    }

    /** Ops 135-138: ranking of the stores, sellers, terminals or products in scope. */
    static ObjectNode top(Call c) {
        Object scope = null;
        for (String p : new String[] {"tecId", "sellerId", "storeId", "agentId"}) {
            if (scope == null && c.num(p) != null) {
                scope = entity(c, c.num(p));
            }
        }
        scope = scope == null ? EntityOps.agent(c, c.entityId) : scope;
        List<Sale> sales = sales(c.state, scope(scope), window(c));
        String target = new String[] {"STORE", "SELLER", "TERMINAL", "PRODUCT"}[c.op - 135];
        Map<Object, Object[]> groups = group(c.state, sales, s -> key(c.state, s, target));
        Predicate<Sale> in = scope(scope);
        for (Object o : candidates(c.state, target)) { // also those that sold nothing
            Sale probe = probe(c.state, o);
            if (probe != null && (o instanceof Product || in.test(probe))) {
                Object[] k = key(c.state, probe, target);
                groups.computeIfAbsent(k[0], x -> new Object[] {k[0], k[1], new Totals()});
            }
        }
        String order = c.str("orderBy");
        List<Object[]> ranked = new ArrayList<>(groups.values());
        ranked.sort(Comparator.comparingLong((Object[] g) -> ((Totals) g[2]).measure(order)).reversed());
        int limit = c.num("limit") == null ? 3 : (int) (long) c.num("limit");
        List<ObjectNode> top = new ArrayList<>(), bottom = new ArrayList<>();
        for (int i = 0; !sales.isEmpty() && i < ranked.size(); i++) {
            Object[] g = ranked.get(i);
            ObjectNode r = obj("aggregatorId", g[0], "aggregatorName", g[1], "ranking", i + 1L, "record", ((Totals) g[2]).json());
            if (i < limit) {
                top.add(r);
            } else if (i >= ranked.size() - limit) {
                bottom.add(0, r);
            }
        }
        return put(ok(), "topRecords", top, "bottomRecords", bottom, "totalSales", totals(sales).json());
    }

    private static List<?> candidates(State st, String target) {
        switch (target) {
            case "STORE": return st.stores;
            case "SELLER": return st.sellers;
            case "TERMINAL": return st.terminals;
            default: return st.products;
        }
    }

    /** A sale as the entity would make it, to test it against a scope; null for removed ones. */
    private static Sale probe(State st, Object o) {
        Sale s = new Sale();
        s.agentId = st.topAgentOf(o);
        if (o instanceof Store) {
            s.storeId = ((Store) o).deleted ? null : ((Store) o).id;
            return s.storeId == null ? null : s;
        }
        if (o instanceof Seller) {
            Seller x = (Seller) o;
            s.sellerId = x.id;
            s.storeId = x.storeId;
            return x.deleted ? null : s;
        }
        if (o instanceof Terminal) {
            Terminal t = (Terminal) o;
            s.tecId = t.id;
            s.storeId = t.storeId;
            s.subAgentId = t.agentId == s.agentId ? null : t.agentId;
            return t.deleted ? null : s;
        }
        s.productId = ((Product) o).id;
        return ((Product) o).enabled ? s : null;
    }

    /**
     * Ops 139-141: for each product sub-type, the best day of one store (139), seller (140) or terminal (141)
     * in the scope of entityId, with the product it sold most that day; a sub-type 1-3 with no sales gets a
     * record with no aggregator.
     */
    static ObjectNode records(Call c) {
        Object e = entity(c, c.num("entityId") == null ? c.entityId : c.num("entityId"));
        String target = new String[] {"STORE", "SELLER", "TERMINAL"}[c.op - 139];
        List<Sale> sales = sales(c.state, scope(e), window(c));
        Map<Object, Object[]> days = group(c.state, sales, s -> {
            Object[] k = key(c.state, s, target);
            Product p = c.state.product(s.productId);
            return k == null ? null : new Object[] {k[0] + "/" + p.id + "/" + millis(zoned(s.time).truncatedTo(ChronoUnit.DAYS)),
                    new Object[] {k, p, zoned(s.time).truncatedTo(ChronoUnit.DAYS)}};
        });
        Map<Long, Object[]> best = new LinkedHashMap<>();
        for (Object[] g : days.values()) {
            Product p = (Product) ((Object[]) g[1])[1];
            Object[] b = best.get(p.subTypeId);
            if (b == null || ((Totals) g[2]).credit > ((Totals) b[2]).credit) {
                best.put(p.subTypeId, g);
            }
        }
        List<ObjectNode> out = new ArrayList<>();
        for (Object[] g : best.values()) {
            Object[] k = (Object[]) ((Object[]) g[1])[0];
            Product p = (Product) ((Object[]) g[1])[1];
            ZonedDateTime day = (ZonedDateTime) ((Object[]) g[1])[2];
            out.add(obj("aggregatorId", k[0], "aggregatorName", k[1], "productId", p.id, "productName", p.name,
                    "productSubTypeId", p.subTypeId, "productSubTypeName", p.subTypeName,
                    "date", new SimpleDateFormat("dd/MM/yyyy").format(new Date(millis(day))), "record", ((Totals) g[2]).json()));
        }
        for (long subType = 1; subType <= 3; subType++) {
            if (!best.containsKey(subType)) {
                out.add(obj("productSubTypeId", subType));
            }
        }
        return put(ok(), "records", out);
    }

    /** Op 131: sales per site of the selling store or sub-agent, over fromDate..toDate (else the last 30 days). */
    static ObjectNode heatmap(Call c) {
        long top = EntityOps.sessionTop(c);
        long[] w = window(null, c.num("fromDate"), c.num("toDate"));
        Map<String, Object[]> sites = new LinkedHashMap<>();
        for (Sale s : sales(c.state, x -> x.agentId == top, w)) {
            Store store = s.storeId == null ? null : c.state.store(s.storeId);
            Agent sub = s.subAgentId == null ? null : c.state.agent(s.subAgentId);
            if (store == null && sub == null) {
                continue;
            }
            String region = store != null ? store.region : sub.region, site = store != null ? store.site : sub.site;
            if (site == null || !c.like("region", region) || !c.like("site", site)) {
                continue;
            }
            Object[] r = sites.computeIfAbsent(site, x -> new Object[] {store != null ? store.regionId : sub.regionId, region,
                    store != null ? store.lat : sub.lat, store != null ? store.lng : sub.lng, new Totals()});
            ((Totals) r[4]).add(s);
        }
        List<ObjectNode> out = new ArrayList<>();
        sites.forEach((site, r) -> out.add(obj("regionId", r[0], "region", r[1], "site", site, "siteLatitude", r[2],
                "siteLongitude", r[3], "totalSales", ((Totals) r[4]).n, "totalSalesUnits", ((Totals) r[4]).credit)));
        return put(ok(), "reportRecords", out);
    }

    // ---- sales objectives ----

    static Object owner(Call c) {
        switch (c.op) {
            case 150: case 154: case 158: case 162: return EntityOps.agent(c, c.id(0));
            case 151: case 155: case 159: case 163: return EntityOps.store(c, c.id(0));
            case 152: case 156: case 160: case 164: return EntityOps.seller(c, c.id(0));
            default: return EntityOps.terminal(c, c.id(0));
        }
    }

    static Objective objective(Call c, Object owner) {
        for (Objective o : c.state.objectives) {
            if (o.id == c.id(1) && o.ownerId == State.idOf(owner)) {
                return o;
            }
        }
        throw new Fail("SALE_OBECTIVE_INVALID");
    }

    /** The objective's measure over its owner's sales (of its product, if any) in its period. */
    static long progress(State st, Objective o) {
        Predicate<Sale> scope = scope(st.find(o.ownerId));
        Predicate<Sale> of = o.productId == null ? scope : scope.and(s -> s.productId == o.productId);
        return totals(sales(st, of, window(o.intervalType, null, null))).measure(o.objectiveType);
    }

    static float degree(long value, long objective) {
        return objective == 0 ? 0f : 100f * value / objective;
    }

    static ObjectNode objectives(Call c) {
        long owner = State.idOf(owner(c));
        List<ObjectNode> out = new ArrayList<>();
        for (Objective o : c.state.objectives) {
            if (o.ownerId == owner) {
                long value = progress(c.state, o);
                Product p = o.productId == null ? null : c.state.product(o.productId);
                out.add(obj("objectiveId", o.id, "intervalType", o.intervalType, "objectiveType", o.objectiveType,
                        "productId", p == null ? null : p.id, "productName", p == null ? null : p.name,
                        "productType", p == null ? null : p.typeName, "productSubType", p == null ? null : p.subTypeName, "salesObjective", o.value,
                        "salesValue", value, "accomplishmentDegree", degree(value, o.value)));
            }
        }
        return put(ok(), "records", out);
    }

    /** Ops 154-161: creates (New) or replaces (Edit) an objective; one per period, measure and product. */
    static ObjectNode saveObjective(Call c) {
        Object owner = owner(c);
        Objective o = c.ids.size() > 1 ? objective(c, owner) : new Objective();
        String interval = c.name("intervalType", PERIODS), type = c.name("objectiveType", GOALS);
        Long value = c.num("objectiveValue"), productId = c.num("productId");
        if (c.ids.size() > 1) { // an edit sends only the fields that changed
            interval = interval == null ? o.intervalType : interval;
            type = type == null ? o.objectiveType : type;
            value = value == null ? Long.valueOf(o.value) : value;
            productId = productId == null ? o.productId : productId;
        }
        if (interval == null || type == null || value == null || value <= 0) {
            throw new Fail("SALE_OBECTIVE_INVALID");
        }
        if (productId != null && c.state.product(productId) == null) {
            throw new Fail("INVALID_PRODUCT");
        }
        for (Objective x : c.state.objectives) {
            if (x != o && x.ownerId == State.idOf(owner) && x.intervalType.equals(interval) && x.objectiveType.equals(type)
                    && (productId == null ? x.productId == null : productId.equals(x.productId))) {
                throw new Fail("SALE_OBECTIVE_CONFLICT");
            }
        }
        if (c.ids.size() == 1) {
            o.id = c.state.newId();
            o.ownerId = State.idOf(owner);
            c.state.objectives.add(o);
        }
        o.intervalType = interval;
        o.objectiveType = type;
        o.value = value;
        o.productId = productId;
        return put(ok(), "value", true);
    }

    /** Op 126: the agent's objective without product for the period and measure, and its progress. */
    static ObjectNode globalObjective(Call c) {
        Agent a = EntityOps.agent(c, c.id(0));
        String period = period(c) == null ? "THIS_MONTH" : period(c);
        String type = c.name("objectiveType", GOALS) == null ? "TOTAL_UNITS" : c.str("objectiveType");
        long objective = 0;
        for (Objective o : c.state.objectives) {
            if (o.ownerId == a.id && o.productId == null && o.intervalType.equals(period) && o.objectiveType.equals(type)) {
                objective = o.value;
            }
        }
        long value = totals(sales(c.state, scope(a), window(period, c.num("fromDate"), c.num("toDate")))).measure(type);
        return put(ok(), "salesObjective", objective, "salesValue", value, "accomplishmentDegree", degree(value, objective));
    }

    // ---- billing: DEBIT documents are the agent's purchases, CREDIT ones its payments ----

    static long withTax(BillingDoc d) {
        return Math.round(d.amount * (1 + d.taxRate));
    }

    static List<BillingDoc> docs(Call c, String kind, long[] w) {
        Agent a = EntityOps.agent(c, c.id(0));
        List<BillingDoc> out = new ArrayList<>();
        for (BillingDoc d : c.state.billingDocuments) {
            if (d.agentId == a.id && (kind == null || kind.equals(d.kind)) && d.time >= w[0] && d.time < w[1]) {
                out.add(d);
            }
        }
        return out;
    }

    static ObjectNode billingEvolution(Call c) {
        long[] w = window(c);
        List<Long> buckets = buckets(w);
        long[] sums = new long[buckets.size() - 1];
        for (BillingDoc d : docs(c, "DEBIT", w)) {
            sums[bucket(buckets, d.time)] += withTax(d);
        }
        List<ObjectNode> records = new ArrayList<>();
        for (long s : sums) {
            records.add(obj("salesNumber", s));
        }
        return put(ok(), "billingStatsRecords", records, "statisticsDates", buckets.subList(0, sums.length),
                "statisticsDatesString", labels(buckets));
    }

    /** Billed value (with tax) per group of the documents, biggest first, with each one's share. */
    static List<Object[]> shares(List<BillingDoc> docs, Function<BillingDoc, Object[]> key, List<Object[]> groups) {
        Map<Object, Object[]> byKey = new LinkedHashMap<>();
        groups.forEach(g -> byKey.put(g[0], new Object[] {g[0], g[1], 0L, 0f}));
        long total = 0;
        for (BillingDoc d : docs) {
            Object[] k = key.apply(d);
            Object[] g = byKey.computeIfAbsent(k[0], x -> new Object[] {k[0], k[1], 0L, 0f});
            g[2] = (long) g[2] + withTax(d);
            total += withTax(d);
        }
        List<Object[]> out = new ArrayList<>(byKey.values());
        for (Object[] g : out) {
            g[3] = total == 0 ? 0f : 100f * (long) g[2] / total;
        }
        out.sort(Comparator.comparingLong((Object[] g) -> (long) g[2]).reversed());
        return out;
    }

    static Object[] productKey(State st, BillingDoc d, boolean byType) {
        Product p = st.product(d.productId);
        return byType ? new Object[] {p.typeId, p.typeName} : new Object[] {p.id, p.name};
    }

    static ObjectNode billingTop(Call c) {
        long[] w = window(c);
        ObjectNode reply = ok();
        for (long[] win : List.of(w, previous(period(c), w))) {
            List<ObjectNode> out = new ArrayList<>();
            for (Object[] g : shares(docs(c, "DEBIT", win), d -> productKey(c.state, d, false), List.of())) {
                out.add(obj("topProductId", g[0], "topProductName", g[1], "billingStats", obj("salesNumber", g[2]),
                        "percentage", g[3]));
            }
            put(reply, win == w ? "recordsCurrentPeriod" : "recordsPreviousPeriod", out);
        }
        return reply;
    }

    static ObjectNode billedTotal(Call c) {
        long total = 0;
        for (BillingDoc d : docs(c, "DEBIT", window(c))) {
            total += withTax(d);
        }
        BillingDoc last = null;
        for (BillingDoc d : docs(c, "DEBIT", new long[] {0, System.currentTimeMillis() + 1})) {
            last = last == null || d.time > last.time ? d : last;
        }
        ObjectNode reply = put(ok(), "billedTotal", total);
        return last == null ? reply : put(reply, "lastBillAmount", withTax(last), "lastBillDate", last.time,
                "lastBillFormattedDate", new SimpleDateFormat("dd/MM/yyyy").format(new Date(last.time)));
    }

    /** Op 195: the agent's monthly billing objective, scaled to the period's days, against its purchases. */
    static ObjectNode billingObjective(Call c) {
        Agent a = EntityOps.agent(c, c.id(0));
        long[] w = window(c);
        long value = 0, valueTax = 0;
        for (BillingDoc d : docs(c, "DEBIT", w)) {
            value += d.amount;
            valueTax += withTax(d);
        }
        double days = Math.round((w[1] - w[0]) / (double) DAY);
        long objective = Math.round(a.billingObjective * days / zoned(w[0]).toLocalDate().lengthOfMonth());
        long objectiveTax = value == 0 ? objective : Math.round(objective * (double) valueTax / value);
        return put(ok(), "billingValueWithoutTax", value, "billingObjectiveWithoutTax", objective,
                "billingValueWithTax", valueTax, "billingObjectiveWithTax", objectiveTax, "billingValueMapped", true,
                "billingObjectiveMapped", true, "billingObjectivePercentage", degree(value, objective),
                "accomplishmentDegree", degree(value, objective),
                "missingValueToObjective", (double) Math.max(0, objectiveTax - valueTax),
                "maximumObjectiveAchieved", objective > 0 && value >= objective);
    }

    /** Ops 196/197: PAYMENT_CHANNELS splits the payments by channel; PRODUCT(_TYPE) the purchases. */
    static ObjectNode billingDistribution(Call c) {
        long[] w = window(c);
        List<Object[]> groups;
        if ("PAYMENT_CHANNELS".equals(c.str("aggregator"))) {
            List<Object[]> channels = new ArrayList<>();
            for (int i = 0; i < CHANNELS.length; i++) {
                channels.add(new Object[] {i + 1L, CHANNELS[i]});
            }
            groups = shares(docs(c, "CREDIT", w), d -> channels.get(List.of(CHANNELS).indexOf(d.channel)), channels);
        } else {
            boolean byType = "PRODUCT_TYPE".equals(c.str("aggregator"));
            groups = shares(docs(c, "DEBIT", w), d -> productKey(c.state, d, byType), List.of());
        }
        List<ObjectNode> out = new ArrayList<>();
        for (Object[] g : groups) {
            out.add(obj("aggregatorId", g[0], "aggregatorName", g[1], "distributionPercentage", g[3],
                    "record", obj("salesNumber", g[2])));
        }
        return put(ok(), "record", out);
    }

    static ObjectNode statements(Call c) {
        List<BillingDoc> list = docs(c, null, window(c));
        list.sort((x, y) -> Long.compare(y.time, x.time));
        List<ObjectNode> out = new ArrayList<>();
        for (BillingDoc d : list) {
            out.add(obj("billingDescription", d.description, "operationType", d.kind,
                    "billingDate", millis(zoned(d.time).truncatedTo(ChronoUnit.DAYS)),
                    "billingAmount", (double) withTax(d)));
        }
        return put(ok(), "billingStatementList", out);
    }
}
