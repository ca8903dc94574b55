/*
 * Stands in for the app's back-end (its data): builds the State from stubs/server/seed.json. Sales and billing
 * documents are generated from the seed's plans with a fixed random seed over the last days before now, so
 * every period (today, this week, this month and the ones before) has data. Not part of the app.
 */
package backend;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Seed {

    public static class SalesPlan {
        public int days = 60, perDay = 30;
        public long randomSeed = 1;
    }

    /** A document every everyDays days (offset shifts the days), of about amount (+-30%). */
    public static class BillingPlan {
        public long agentId, amount;
        public Long productId;
        public String kind, channel, description;
        public int everyDays = 1, offset;
        public double taxRate;
    }

    public String comment;
    public State state;
    public SalesPlan salesPlan = new SalesPlan();
    public List<BillingPlan> billingPlans = new ArrayList<>();

    static State load(String path, long now) {
        Seed seed;
        try {
            seed = BackendServer.JSON.readValue(new File(path), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
        State st = seed.state;
        Random random = new Random(seed.salesPlan.randomSeed);
        for (State.Notification n : st.notifications) {
            n.created = at(now, n.daysAgo, 0.4);
        }
        for (State.Transfer t : st.transactions) {
            t.time = at(now, t.daysAgo, t.hour / 24);
        }
        balancesAfter(st);
        generateSales(st, seed.salesPlan, random, now);
        long docId = 1;
        for (int d = seed.salesPlan.days - 1; d >= 0; d--) {
            for (BillingPlan p : seed.billingPlans) {
                if ((d + p.offset) % p.everyDays == 0) {
                    State.BillingDoc doc = new State.BillingDoc();
                    doc.id = docId++;
                    doc.agentId = p.agentId;
                    doc.kind = p.kind;
                    doc.productId = p.productId;
                    doc.channel = p.channel;
                    doc.taxRate = p.taxRate;
                    doc.time = at(now, d, 0.3 + 0.4 * random.nextDouble());
                    doc.amount = Math.round(p.amount * (0.7 + 0.6 * random.nextDouble()) / 100) * 100;
                    doc.description = p.description + " " + doc.id;
                    st.billingDocuments.add(doc);
                }
            }
        }
        for (List<?> list : List.of(st.agents, st.subAgents, st.stores, st.sellers, st.terminals, st.products,
                st.objectives, st.notifications)) {
            for (Object o : list) {
                st.nextId = Math.max(st.nextId, State.idOf(o) + 1);
            }
        }
        return st;
    }

    /** A time on the day daysAgo days before now, at this fraction of the day (of the part gone, for today). */
    static long at(long now, int daysAgo, double fraction) {
        ZonedDateTime day = Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDate()
                .minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault());
        long start = day.toInstant().toEpochMilli();
        long span = daysAgo == 0 ? now - start : day.plusDays(1).toInstant().toEpochMilli() - start;
        return start + (long) (fraction * span);
    }

    /** Each seeded transfer gets the balances its two sides had right after it, walking back from today's. */
    private static void balancesAfter(State st) {
        Map<Long, Long> balance = new HashMap<>();
        st.agents.forEach(a -> balance.put(a.id, a.balance));
        st.subAgents.forEach(a -> balance.put(a.id, a.balance));
        st.transactions.sort(Comparator.comparingLong((State.Transfer t) -> t.time).reversed());
        for (State.Transfer t : st.transactions) {
            t.toBalanceAfter = balance.getOrDefault(t.toId, 0L);
            balance.put(t.toId, t.toBalanceAfter - t.amount);
            if (t.fromId != null) {
                t.fromBalanceAfter = balance.getOrDefault(t.fromId, 0L);
                balance.put(t.fromId, t.fromBalanceAfter + t.amount);
            }
        }
        st.transactions.sort(Comparator.comparingLong(t -> t.time));
    }

    /**
     * Sales through every working terminal (an INACTIVE one sells nothing), by each seller of its store; the
     * n-th such point and the first products sell more often, so rankings differ.
     */
    private static void generateSales(State st, SalesPlan plan, Random random, long now) {
        List<Object[]> points = new ArrayList<>();
        for (State.Terminal t : st.terminals) {
            if (t.deleted || "INACTIVE".equals(t.state)) {
                continue;
            }
            boolean bySeller = false;
            for (State.Seller s : st.sellers) {
                if (t.storeId != null && s.storeId == t.storeId && !s.deleted) {
                    points.add(new Object[] {t, s});
                    bySeller = true;
                }
            }
            if (!bySeller) {
                points.add(new Object[] {t, null});
            }
        }
        List<State.Product> products = new ArrayList<>();
        st.products.stream().filter(p -> p.enabled).forEach(products::add);
        if (points.isEmpty() || products.isEmpty()) {
            return;
        }
        long todayStart = at(now, 0, 0);
        long id = 1;
        for (int d = plan.days - 1; d >= 0; d--) {
            int n = plan.perDay + random.nextInt(11) - 5;
            if (d == 0) {
                n = Math.max(3, (int) (n * (now - todayStart) / 86400000.0));
            }
            for (int i = 0; i < n; i++) {
                Object[] point = points.get(weighted(random, points.size()));
                State.Terminal t = (State.Terminal) point[0];
                State.Product p = products.get(products.size() - 1 - weighted(random, products.size()));
                State.Sale sale = new State.Sale();
                sale.id = id++;
                sale.time = at(now, d, d == 0 ? random.nextDouble() : (8 + 12 * random.nextDouble()) / 24);
                sale.agentId = st.topAgentOf(t);
                sale.subAgentId = t.agentId == sale.agentId ? null : t.agentId;
                sale.storeId = t.storeId;
                sale.sellerId = point[1] == null ? null : ((State.Seller) point[1]).id;
                sale.tecId = t.id;
                sale.productId = p.id;
                sale.credit = Math.round(p.units * BackendServer.divider);
                sale.currency = Math.round(p.currency);
                st.sales.add(sale);
            }
        }
        st.sales.sort(Comparator.comparingLong(s -> s.time));
    }

    /** An index in [0, size) where index k is drawn with weight k + 1. */
    private static int weighted(Random random, int size) {
        int r = random.nextInt(size * (size + 1) / 2);
        for (int k = 0; ; k++) {
            r -= k + 1;
            if (r < 0) {
                return k;
            }
        }
    }
}
