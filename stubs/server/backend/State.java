/*
 * Stands in for the app's back-end (its data): the in-memory state of the test back-end, seeded from
 * stubs/server/seed.json. Tests and the start class run the back-end in-process; it is not part of the app.
 * Tests read and change these public fields to check what an operation did.
 */
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {

    /** A top agent (parentId null) or a sub-agent (parentId = its agent). pin is the login password. */
    public static class Agent {
        public long id;
        public Long parentId, lowBalance;
        public String name, address, phone, nif, sapReference, accountType = "RETAIL", pin, tecPin;
        public long balance, maxStores, maxSubAgents, maxStoreSellers, maxStoreTecs, billingObjective;
        public boolean mustChangePassword, blacklisted, deleted, allowedToSell = true;
        public String region, site;
        public int regionId;
        public double lat, lng;
    }

    /** Credit limit of a store or seller; current null means no limit. Dates in epoch millis. */
    public static class Plafond {
        public Long current, renewalAmount, renewalIntervalDays, renewalEndDate, validityDays;
        public String rule;
    }

    public static class Store {
        public long id, agentId;
        public String name, address, phone, sapReference, accountType = "RETAIL";
        public boolean blacklisted, deleted;
        public Plafond plafond = new Plafond();
        public String region, site;
        public int regionId;
        public double lat, lng;
    }

    public static class Seller {
        public long id, agentId, storeId;
        public String name, address, phone, username, type = "ASSISTANT_SELLER", pin, tecPin;
        public boolean mustChangePassword, blacklisted, deleted;
        public Plafond plafond = new Plafond();
        public double lat, lng;
    }

    /** A terminal of a store (storeId set, agentId = the store's agent) or of a sub-agent (agentId = it). */
    public static class Terminal {
        public long id, agentId;
        public Long storeId;
        public String serial, imei, imsi, iccid, msisdn, state = "ASSOCIATED", type = "SALES_TEC", deviceType = "TEC";
        public String blacklistReason, brand, model;
        public boolean blacklisted, deleted;
        public double lat, lng;
    }

    /** units and currency are the product's face values; a sale's credit is units x server.value.divider. */
    public static class Product {
        public long id, typeId, subTypeId;
        public String name, typeName, subTypeName;
        public double units, currency;
        public boolean enabled = true;
    }

    /** A sales objective of an agent, store, seller or terminal; productId null for a global one. */
    public static class Objective {
        public long id, ownerId, value;
        public Long productId;
        public String intervalType, objectiveType;
    }

    public static class Notification {
        public long id, entityId, created;
        public String type, subject, message;
        public boolean viewed, deleted;
        public int daysAgo; // seed only: sets created
    }

    /** agentId is the top agent; subAgentId the terminal's sub-agent, if any. credit in internal units. */
    public static class Sale {
        public long id, time, agentId, tecId, productId, credit, currency;
        public Long subAgentId, storeId, sellerId;
    }

    /** A balance movement: BALANCE_CREDIT (fromId null, a reinforcement) or BALANCE_TRANSFER. */
    public static class Transfer {
        public long id, time, toId, amount, fromBalanceAfter, toBalanceAfter;
        public Long fromId;
        public String type = "BALANCE_TRANSFER";
        public int daysAgo; // seed only: sets time
        public double hour;
    }

    /** DEBIT: the agent bought products (amount without tax); CREDIT: a payment through channel. */
    public static class BillingDoc {
        public long id, agentId, time, amount;
        public Long productId;
        public String kind, description, channel;
        public double taxRate;
    }

    public static class Session {
        public String id;
        public long entityId, lastSeen;
    }

    public List<Agent> agents = new ArrayList<>(), subAgents = new ArrayList<>();
    public List<Store> stores = new ArrayList<>();
    public List<Seller> sellers = new ArrayList<>();
    public List<Terminal> terminals = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Objective> objectives = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public List<Sale> sales = new ArrayList<>();
    public List<Transfer> transactions = new ArrayList<>();
    public List<BillingDoc> billingDocuments = new ArrayList<>();
    public Map<String, Session> sessions = new LinkedHashMap<>();
    public ObjectNode profile;
    public ArrayNode referenceData;
    public long nextId = 10000;

    public long newId() {
        return nextId++;
    }

    /** The entity of any kind with this id (one id space), or null. */
    public Object find(long id) {
        for (List<?> list : List.of(agents, subAgents, stores, sellers, terminals, products, objectives, notifications)) {
            for (Object o : list) {
                if (idOf(o) == id) {
                    return o;
                }
            }
        }
        return null;
    }

    static long idOf(Object o) {
        if (o instanceof Agent) return ((Agent) o).id;
        if (o instanceof Store) return ((Store) o).id;
        if (o instanceof Seller) return ((Seller) o).id;
        if (o instanceof Terminal) return ((Terminal) o).id;
        if (o instanceof Product) return ((Product) o).id;
        if (o instanceof Objective) return ((Objective) o).id;
        return o instanceof Notification ? ((Notification) o).id : -1;
    }

    public Agent agent(long id) {
        for (Agent a : agents) if (a.id == id) return a;
        for (Agent a : subAgents) if (a.id == id) return a;
        return null;
    }

    public Store store(long id) {
        for (Store s : stores) if (s.id == id) return s;
        return null;
    }

    public Seller seller(long id) {
        for (Seller s : sellers) if (s.id == id) return s;
        return null;
    }

    public Terminal terminal(long id) {
        for (Terminal t : terminals) if (t.id == id) return t;
        return null;
    }

    public Product product(long id) {
        for (Product p : products) if (p.id == id) return p;
        return null;
    }

    /** The top agent an entity belongs to (itself for a top agent), or -1. */
    public long topAgentOf(Object o) {
        if (o instanceof Agent) return ((Agent) o).parentId == null ? ((Agent) o).id : ((Agent) o).parentId;
        if (o instanceof Store) return ((Store) o).agentId;
        if (o instanceof Seller) return ((Seller) o).agentId;
        if (o instanceof Terminal) {
            Agent owner = agent(((Terminal) o).agentId);
            return owner == null ? -1 : topAgentOf(owner);
        }
        if (o instanceof Objective) {
            Object owner = find(((Objective) o).ownerId);
            return owner == null ? -1 : topAgentOf(owner);
        }
        return o instanceof Notification ? topAgentOf(find(((Notification) o).entityId)) : -1;
    }
}
