/*
 * Stands in for the app's back-end: the operations on the session and the entities (agents, sub-agents,
 * stores, sellers, terminals, products, notifications, balance transfers), the Campaigns page and the map's
 * address lookup. Not part of the app.
 */
package backend;

import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.openRoute;
import static backend.BackendServer.put;
import static backend.BackendServer.route;

import backend.BackendServer.Fail;
import backend.State.Agent;
import backend.State.Notification;
import backend.State.Plafond;
import backend.State.Seller;
import backend.State.Store;
import backend.State.Terminal;
import backend.State.Transfer;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class EntityOps {

    static final String[] ACCOUNT_TYPES = {"OPERATOR", "RETAIL", "ATM"};
    static final String[] SELLER_TYPES = {"ASSISTANT_SELLER", "SUPERVISOR_SELLER"};
    static final String[] PLAFOND_RULES = {"NoLimitNoValidity", "NoLimitWithValidity", "LimitNoRepositionNoValidity",
            "LimitNoRepositionWithValidity", "LimitWithRepositionNoRepositionLimitDate",
            "LimitWithRepositionWithRepositionLimitDate"};
    static final String[] DEVICE_TYPES = {"TEC", "Android", "PartnerAPI", "StoreAndroid", "USSD"};

    private EntityOps() {
    }

    static void register() {
        openRoute(2, "POST", "/Login", EntityOps::login);
        openRoute(177, "POST", "/ChangeIAPassword", EntityOps::changePassword);
        route(8, "GET", "/ReferenceData/Get/*", c -> put(ok(), "referenceDataList", c.state.referenceData));
        route(40, "GET", "/Profiles", c -> put(ok(), "profiles", List.of(c.state.profile)));

        route(172, "GET", "/Agents/ActiveEntities", c -> activeEntities(c, agent(c, c.entityId)));
        route(100, "GET", "/Agents/*", c -> put(ok(), "agent", agentJson(c.state, agent(c, c.id(0)))));
        route(102, "POST", "/Agents/*/GenerateTecPin", c -> tecPin(agent(c, c.id(0))));
        route(103, "POST", "/Agents/*/GenerateIaPassword", EntityOps::iaPassword);
        route(104, "POST", "/Agents/*/LowBalanceThreshold/Set", EntityOps::setLowBalance);
        route(174, "GET", "/Agents/*/LowBalanceThreshold/Get", c -> {
            Agent a = agent(c, c.id(0));
            return put(ok(), "value", a.lowBalance == null ? 0 : a.lowBalance);
        });
        route(125, "GET", "/Agents/*/BalanceDetails", EntityOps::balanceDetails);
        route(188, "POST", "/Agents/*/SubAgents/*/Balance/Transfer", EntityOps::transfer);

        route(182, "POST", "/SubAgents/New", EntityOps::newSubAgent);
        route(183, "GET", "/SubAgents", EntityOps::subAgents);
        route(184, "POST", "/SubAgents/*/Edit", EntityOps::editSubAgent);
        route(185, "POST", "/SubAgents/*/Remove", c -> done(() -> subAgent(c, c.id(0)).deleted = true));
        route(186, "POST", "/SubAgents/*/Blacklist/Add", c -> done(() -> subAgent(c, c.id(0)).blacklisted = true));
        route(187, "POST", "/SubAgents/*/Blacklist/Remove", c -> done(() -> subAgent(c, c.id(0)).blacklisted = false));
        route(189, "POST", "/SubAgents/*/SubAgents/*/Balance/Transfer", EntityOps::transfer);
        route(190, "POST", "/SubAgents/*/GenerateTecPin", c -> tecPin(subAgent(c, c.id(0))));

        route(101, "POST", "/Stores/New", EntityOps::newStore);
        route(105, "GET", "/Stores", c -> storeList(c, s -> true));
        route(106, "GET", "/Stores/*", c -> put(ok(), "store", storeJson(c.state, store(c, c.id(0)))));
        route(107, "POST", "/Stores/*/Edit", EntityOps::editStore);
        route(109, "POST", "/Stores/*/Plafond/Edit", c -> setPlafond(c, store(c, c.id(0)).plafond));
        route(110, "POST", "/Stores/*/PlafondRules/Edit", c -> setPlafondRules(c, store(c, c.id(0)).plafond));
        route(111, "POST", "/Stores/*/Blacklist/Add", c -> done(() -> store(c, c.id(0)).blacklisted = true));
        route(112, "POST", "/Stores/*/Blacklist/Remove", c -> done(() -> store(c, c.id(0)).blacklisted = false));
        route(132, "POST", "/Stores/*/Remove", c -> done(() -> store(c, c.id(0)).deleted = true));
        route(173, "GET", "/Stores/*/ActiveEntities", c -> activeEntities(c, store(c, c.id(0))));

        route(108, "POST", "/Sellers/New", EntityOps::newSeller);
        route(113, "GET", "/Sellers", EntityOps::sellers);
        route(129, "GET", "/Sellers/LastLocation", EntityOps::sellerLocations);
        route(115, "GET", "/Sellers/*", c -> put(ok(), "seller", sellerJson(c.state, seller(c, c.id(0)))));
        route(116, "POST", "/Sellers/*/Edit", EntityOps::editSeller);
        route(117, "POST", "/Sellers/*/Blacklist/Add", c -> done(() -> seller(c, c.id(0)).blacklisted = true));
        route(118, "POST", "/Sellers/*/Blacklist/Remove", c -> done(() -> seller(c, c.id(0)).blacklisted = false));
        route(119, "GET", "/Sellers/*/Stores/ForTransfer", c -> {
            Seller s = seller(c, c.id(0));
            return storeList(c, st -> st.agentId == s.agentId && st.id != s.storeId);
        });
        route(120, "POST", "/Sellers/*/Stores/*/Transfer", c -> done(() -> {
            Seller s = seller(c, c.id(0));
            s.storeId = store(c, c.id(1)).id;
        }));
        route(19, "POST", "/Sellers/*/Plafond/Edit", c -> setPlafond(c, seller(c, c.id(0)).plafond));
        route(176, "POST", "/Sellers/*/PlafondRules/Edit", c -> setPlafondRules(c, seller(c, c.id(0)).plafond));
        route(30, "POST", "/Sellers/*/Remove", c -> done(() -> seller(c, c.id(0)).deleted = true));
        route(190, "POST", "/Sellers/*/GenerateTecPin", c -> tecPin(seller(c, c.id(0))));
        route(175, "POST", "/Sellers/*/GenerateIaPassword", EntityOps::iaPassword);
        route(170, "GET", "/Sellers/*/LastLocation/Details", c -> locationDetails(c, seller(c, c.id(0))));

        route(114, "GET", "/Tecs/Sale", EntityOps::terminals);
        route(130, "GET", "/Tecs/LastLocation", EntityOps::terminalLocations);
        route(133, "POST", "/Tecs/*/Blacklist/Add", c -> blacklistTerminal(c, true));
        route(134, "POST", "/Tecs/*/Blacklist/Remove", c -> blacklistTerminal(c, false));
        route(171, "GET", "/Tecs/*/LastLocation/Details", c -> locationDetails(c, terminal(c, c.id(0))));

        route(121, "GET", "/Entities/*/Products", EntityOps::products);

        route(122, "GET", "/Notifications", EntityOps::notifications);
        route(168, "GET", "/Notifications/*", c -> put(ok(), "notification", notificationJson(notification(c))));
        route(166, "POST", "/Notifications/*/MarkAsRead", c -> done(() -> notification(c).viewed = true));
        route(169, "POST", "/Notifications/*/MarkAsUnread", c -> done(() -> notification(c).viewed = false));
        route(167, "POST", "/Notifications/*/Remove", c -> done(() -> notification(c).deleted = true));

        route(191, "GET", "/Transactions", EntityOps::transactions);
    }

    static ObjectNode done(Runnable change) {
        change.run();
        return put(ok(), "value", true);
    }

    // ---- lookups: unknown, deleted or outside the session agent's hierarchy fail ----

    static long sessionTop(Call c) {
        return c.state.topAgentOf(c.state.agent(c.entityId));
    }

    static <T> T mine(Call c, T entity, String unknown) {
        if (entity == null) {
            throw new Fail(unknown);
        }
        if (c.state.topAgentOf(entity) != sessionTop(c)) {
            throw new Fail("INVALID_AGENT_HIERARCHY_RELATION");
        }
        return entity;
    }

    /** An agent or sub-agent; the id "null" means the session's agent. */
    static Agent agent(Call c, long id) {
        Agent a = c.state.agent(id < 0 && c.ids.contains("null") ? c.entityId : id);
        return mine(c, a == null || a.deleted ? null : a, "AGENT_UNKNOWN");
    }

    static Agent subAgent(Call c, long id) {
        Agent a = c.state.agent(id);
        return mine(c, a == null || a.deleted || a.parentId == null ? null : a, "INVALID_ENTITY");
    }

    static Store store(Call c, long id) {
        Store s = c.state.store(id);
        return mine(c, s == null || s.deleted ? null : s, "STORE_UNKNOWN");
    }

    static Seller seller(Call c, long id) {
        Seller s = c.state.seller(id);
        return mine(c, s == null || s.deleted ? null : s, "UNKNOWN_USER");
    }

    static Terminal terminal(Call c, long id) {
        Terminal t = c.state.terminal(id);
        return mine(c, t == null || t.deleted ? null : t, "TEC_UNKNOWN");
    }

    static Notification notification(Call c) {
        for (Notification n : c.state.notifications) {
            if (n.id == c.id(0) && n.entityId == c.entityId && !n.deleted) {
                return n;
            }
        }
        throw new Fail("INVALID_ENTITY");
    }

    // ---- JSON of the entities, with exactly the properties the app's model classes take ----

    static ObjectNode agentJson(State st, Agent a) {
        long top = st.topAgentOf(a);
        boolean sub = a.parentId != null;
        long stores = st.stores.stream().filter(s -> !sub && s.agentId == a.id && !s.deleted).count();
        long sellers = st.sellers.stream().filter(s -> !sub && s.agentId == a.id && !s.deleted).count();
        long subAgents = st.subAgents.stream().filter(s -> a.id == s.parentId && !s.deleted).count();
        long tecs = st.terminals.stream().filter(t -> !t.deleted && (t.agentId == a.id || !sub && st.topAgentOf(t) == a.id)).count();
        return obj("entityId", a.id, "name", a.name, "address", a.address, "blackListed", a.blacklisted,
                "deleted", a.deleted, "phoneNumber", a.phone, "entityType", sub ? "SUB_AGENT" : "AGENT",
                "accountType", a.accountType, "blocked", a.blacklisted, "topHierarchyEntity", top, "balance", a.balance,
                "parentId", a.parentId, "nif", a.nif, "sapReference", a.sapReference, "lowBalance", a.lowBalance,
                "isBlacklistable", sub, "maxStores", a.maxStores, "maxSubAgents", a.maxSubAgents,
                "maxStoreSellers", a.maxStoreSellers, "maxStoreTecs", a.maxStoreTecs, "storeCount", stores,
                "sellerCount", sellers, "subAgentCount", subAgents, "currentAssociatedTecs", tecs);
    }

    static ObjectNode plafondJson(ObjectNode node, Plafond p, long spent) {
        return put(node, "plafondCurrentPlafond", p.current, "plafondTotalSpent", spent, "plafondRule", p.rule,
                "plafondRenewalAmmount", p.renewalAmount, "plafondRenewalIntervalDays", p.renewalIntervalDays,
                "plafondRenewalEndDate", p.renewalEndDate, "plafondRenewable", p.renewalIntervalDays != null,
                "validityInDays", p.validityDays);
    }

    static ObjectNode storeJson(State st, Store s) {
        ObjectNode node = obj("entityId", s.id, "name", s.name, "address", s.address, "blackListed", s.blacklisted,
                "deleted", s.deleted, "phoneNumber", s.phone, "entityType", "STORE", "accountType", s.accountType,
                "blocked", s.blacklisted, "topHierarchyEntity", s.agentId, "parentId", s.agentId,
                "sapReference", s.sapReference);
        return put(plafondJson(node, s.plafond, StatsOps.monthCredit(st, sale -> Long.valueOf(s.id).equals(sale.storeId))),
                "allowedToSell", !s.blacklisted);
    }

    static ObjectNode sellerJson(State st, Seller s) {
        ObjectNode node = obj("entityId", s.id, "name", s.name, "address", s.address, "blackListed", s.blacklisted,
                "deleted", s.deleted, "phoneNumber", s.phone, "entityType", s.type, "accountType", "RETAIL",
                "blocked", s.blacklisted, "topHierarchyEntity", s.agentId, "agentId", s.agentId, "storeId", s.storeId,
                "username", s.username, "lastOperationDate", StatsOps.lastSale(st, s.id));
        return put(plafondJson(node, s.plafond, StatsOps.monthCredit(st, sale -> Long.valueOf(s.id).equals(sale.sellerId))),
                "allowedToSell", !s.blacklisted);
    }

    /** Every terminal names a store (the app reads it as a plain long): a sub-agent's terminal names its sub-agent. */
    static ObjectNode terminalJson(State st, Terminal t) {
        return obj("tecId", t.id, "serial", t.serial, "imei", t.imei, "imsi", t.imsi, "iccid", t.iccid, "msisdn", t.msisdn,
                "agentId", t.agentId, "storeId", t.storeId == null ? t.agentId : t.storeId, "topHierarchyEntity", st.topAgentOf(t),
                "tecState", t.state, "tecType", t.type, "blackListed", t.blacklisted, "blocked", t.blacklisted,
                "deleted", t.deleted, "device", obj("deviceId", t.id, "deviceType", t.deviceType, "brand", t.brand,
                        "model", t.model), "tecStats", obj("lastOperationDate", StatsOps.lastTerminalSale(st, t.id),
                        "lastActivityDate", StatsOps.lastTerminalSale(st, t.id)));
    }

    static ObjectNode productJson(State.Product p) {
        return obj("productId", p.id, "name", p.name, "typeId", p.typeId, "typeName", p.typeName,
                "subTypeId", p.subTypeId, "subTypeName", p.subTypeName, "type", obj("typeId", p.typeId, "typeName", p.typeName),
                "subType", obj("productSubTypeId", p.subTypeId, "name", p.subTypeName), "amountUnits", p.units,
                "amountCurrency", p.currency, "enabledProduct", p.enabled, "isFreeProduct", false, "deleted", false);
    }

    static ObjectNode notificationJson(Notification n) {
        return obj("notificationId", n.id, "entityId", n.entityId, "type", n.type, "subject", n.subject,
                "message", n.message, "creationDate", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(n.created)),
                "viewed", n.viewed);
    }

    // ---- session ----

    static ObjectNode login(Call c) {
        Agent a = c.num("username") == null ? null : c.state.agent(c.num("username"));
        if (a == null || a.deleted || a.pin == null) {
            throw new Fail("UNKNOWN_USER");
        }
        String pin = c.str("password") == null ? null : BackendServer.decrypt(c.str("password"));
        if (!a.pin.equals(pin)) {
            throw new Fail("PERMISSION_ERROR");
        }
        if (a.mustChangePassword) {
            throw new Fail("PASSWORD_SHOULD_BE_UPDATED");
        }
        State.Session s = new State.Session();
        s.id = BackendServer.newSessionId();
        s.entityId = a.id;
        s.lastSeen = System.currentTimeMillis();
        c.state.sessions.put(s.id, s);
        c.newSession = s.id;
        List<ObjectNode> popups = new ArrayList<>();
        for (Notification n : c.state.notifications) {
            if (n.entityId == a.id && "POPUP".equals(n.type) && !n.viewed && !n.deleted) {
                popups.add(obj("type", n.type, "extraInfo", String.valueOf(n.id)));
            }
        }
        return put(ok(), "username", String.valueOf(a.id), "profile", c.state.profile, "notifications", popups);
    }

    /** Op 177: the entity's current password (its PIN) becomes the new one, ending a forced change. */
    static ObjectNode changePassword(Call c) {
        Long id = c.num("entityId");
        Agent a = id == null ? null : c.state.agent(id);
        Seller s = id == null ? null : c.state.seller(id);
        if (a == null && s == null) {
            throw new Fail("UNKNOWN_USER");
        }
        String current = c.str("currentPassword") == null ? null : BackendServer.decrypt(c.str("currentPassword"));
        String next = c.str("newPassword") == null ? null : BackendServer.decrypt(c.str("newPassword"));
        if (current == null || !current.equals(a != null ? a.pin : s.pin)) {
            throw new Fail("PERMISSION_ERROR");
        }
        if (next == null || next.isEmpty()) {
            throw new Fail("PARSE_ERROR");
        }
        if (a != null) {
            a.pin = next;
            a.mustChangePassword = false;
        } else {
            s.pin = next;
            s.mustChangePassword = false;
        }
        return put(ok(), "value", true);
    }

    /** Ops 103/175: a new 8-digit password for an agent or seller, to be changed at its next login. */
    static ObjectNode iaPassword(Call c) {
        Object e = c.state.find(c.id(0));
        String password = BackendServer.randomDigits(8);
        if (e instanceof Agent && !((Agent) e).deleted) {
            mine(c, (Agent) e, "INVALID_ENTITY").pin = password;
            ((Agent) e).mustChangePassword = true;
        } else if (e instanceof Seller && !((Seller) e).deleted) {
            mine(c, (Seller) e, "INVALID_ENTITY").pin = password;
            ((Seller) e).mustChangePassword = true;
        } else {
            throw new Fail(c.op == 175 ? "UNKNOWN_USER" : "INVALID_ENTITY");
        }
        return put(ok(), "encryptedPin", BackendServer.encrypt(password));
    }

    static ObjectNode tecPin(Object entity) {
        String pin = BackendServer.randomDigits(4);
        if (entity instanceof Agent) {
            ((Agent) entity).tecPin = pin;
        } else {
            ((Seller) entity).tecPin = pin;
        }
        return put(ok(), "encryptedPin", BackendServer.encrypt(pin));
    }

    // ---- agents, balances and transfers ----

    static ObjectNode setLowBalance(Call c) {
        Agent a = agent(c, c.id(0));
        Long value = c.num("thresholdValue");
        if (value == null || value < 0) {
            throw new Fail("INVALID_THRESHOLD_VALUE");
        }
        a.lowBalance = value;
        lowBalanceCheck(c.state, a);
        return put(ok(), "value", true);
    }

    static ObjectNode balanceDetails(Call c) {
        Agent a = agent(c, c.id(0));
        Transfer last = null;
        for (Transfer t : c.state.transactions) {
            if (t.toId == a.id && "BALANCE_CREDIT".equals(t.type) && (last == null || t.time > last.time)) {
                last = t;
            }
        }
        ObjectNode reply = put(ok(), "creditUnitsAgentBalance", obj("credit", a.balance));
        return last == null ? reply : put(reply, "lastReinforcementCreditUnitsValue", obj("credit", last.amount),
                "lastReinforcementDate", last.time,
                "lastReinforcementFormattedDate", new SimpleDateFormat("dd/MM/yyyy").format(new Date(last.time)));
    }

    /** Ops 188 (agent to sub-agent) and 189 (sub-agent to sub-agent): moves amount and records it. */
    static ObjectNode transfer(Call c) {
        Agent from = c.op == 188 ? agent(c, c.id(0)) : subAgent(c, c.id(0));
        Agent to = subAgent(c, c.id(1));
        Long amount = c.num("amount");
        if (amount == null || amount <= 0 || from == to) {
            throw new Fail("INVALID_BALANCE_VALUE");
        }
        if (amount > from.balance) {
            throw new Fail("INSUFFICIENT_AGENT_BALANCE");
        }
        from.balance -= amount;
        to.balance += amount;
        Transfer t = new Transfer();
        t.id = c.state.newId();
        t.time = System.currentTimeMillis();
        t.fromId = from.id;
        t.toId = to.id;
        t.amount = amount;
        t.fromBalanceAfter = from.balance;
        t.toBalanceAfter = to.balance;
        c.state.transactions.add(t);
        lowBalanceCheck(c.state, from);
        return put(ok(), "value", true);
    }

    /** A BALANCE notification for the agent (for a sub-agent: its agent) once a balance is under its threshold (in UTT). */
    static void lowBalanceCheck(State st, Agent a) {
        if (a.lowBalance != null && a.balance < a.lowBalance * BackendServer.divider) {
            Notification n = new Notification();
            n.id = st.newId();
            n.entityId = a.parentId == null ? a.id : a.parentId;
            n.type = "BALANCE";
            n.subject = "Saldo baixo";
            n.message = "O saldo de " + a.name + " (" + a.balance / BackendServer.divider + ") desceu abaixo do limite de "
                    + a.lowBalance + ".";
            n.created = System.currentTimeMillis();
            st.notifications.add(n);
        }
    }

    /** Op 191: the transfers and reinforcements an entity took part in, signed from its side. */
    static ObjectNode transactions(Call c) {
        Long agentId = c.num("agentId"), top = c.num("topHierarchyEntity");
        Long entity = agentId != null ? agentId : top != null ? top : c.entityId;
        agent(c, entity);
        String type = c.str("transactionType");
        List<ObjectNode> out = new ArrayList<>();
        List<Transfer> list = new ArrayList<>(c.state.transactions);
        list.sort((x, y) -> Long.compare(y.time, x.time));
        for (Transfer t : list) {
            boolean in = t.toId == entity;
            if (!in && !entity.equals(t.fromId)
                    || type != null && !type.equals(t.type) && !type.equals(t.type.equals("BALANCE_CREDIT") ? "3" : "7")
                    || c.num("fromDate") != null && t.time < c.num("fromDate")
                    || c.num("toDate") != null && t.time > StatsOps.endOfDay(c.num("toDate"))) {
                continue;
            }
            long signed = in ? t.amount : -t.amount;
            out.add(obj("id", t.id, "date", t.time, "type", t.type, "agentId", in ? t.fromId : t.toId,
                    "amountUnits", signed, "amountCurrency", signed,
                    "agentBalanceAfterTransaction", in ? t.toBalanceAfter : t.fromBalanceAfter,
                    "topHierarchyEntity", c.state.topAgentOf(c.state.agent(entity)), "resultCode", 0L,
                    "rolledback", false, "transactionConfirmed", true, "channel", "MMANAGER"));
        }
        return put(ok(), "transactions", out);
    }

    static ObjectNode activeEntities(Call c, Object scope) {
        State st = c.state;
        Predicate<Object> in = scope instanceof Store
                ? o -> o == scope || o instanceof Seller && ((Seller) o).storeId == ((Store) scope).id
                        || o instanceof Terminal && Long.valueOf(((Store) scope).id).equals(((Terminal) o).storeId)
                : o -> st.topAgentOf(o) == ((Agent) scope).id;
        long since = System.currentTimeMillis() - 30L * 86400000L;
        int[][] counts = new int[3][4]; // sellers, stores, terminals x total, active, inactive, blocked
        for (Seller s : st.sellers) {
            if (!s.deleted && in.test(s)) {
                count(counts[0], s.blacklisted, !StatsOps.soldSince(st, x -> Long.valueOf(s.id).equals(x.sellerId), since));
            }
        }
        for (Store s : st.stores) {
            if (!s.deleted && in.test(s)) {
                count(counts[1], s.blacklisted, !StatsOps.soldSince(st, x -> Long.valueOf(s.id).equals(x.storeId), since));
            }
        }
        for (Terminal t : st.terminals) {
            if (!t.deleted && in.test(t)) {
                count(counts[2], t.blacklisted, "INACTIVE".equals(t.state) || !StatsOps.soldSince(st, x -> x.tecId == t.id, since));
            }
        }
        ObjectNode reply = ok();
        String[] names = {"sellers", "stores", "terminals"};
        for (int i = 0; i < 3; i++) {
            put(reply, names[i], obj("total", counts[i][0], "active", counts[i][1], "inactive", counts[i][2],
                    "blocked", counts[i][3]));
        }
        return reply;
    }

    private static void count(int[] counts, boolean blocked, boolean inactive) {
        counts[0]++;
        counts[blocked ? 3 : inactive ? 2 : 1]++;
    }

    // ---- sub-agents ----

    static ObjectNode newSubAgent(Call c) {
        Agent parent = agent(c, c.num("agentId") == null ? c.entityId : c.num("agentId"));
        if (c.str("name") == null || parent.parentId != null) {
            throw new Fail("INVALID_ENTITY");
        }
        nifFree(c, null);
        Agent a = new Agent();
        a.id = c.state.newId();
        a.parentId = parent.id;
        a.name = c.str("name");
        a.address = c.str("address");
        a.nif = c.str("nif");
        a.accountType = c.name("accountType", ACCOUNT_TYPES) == null ? "RETAIL" : c.str("accountType");
        a.lat = parent.lat;
        a.lng = parent.lng;
        c.state.subAgents.add(a);
        return put(ok(), "value", true);
    }

    static ObjectNode subAgents(Call c) {
        long top = sessionTop(c);
        List<Agent> list = new ArrayList<>();
        for (Agent a : c.state.subAgents) {
            if (a.parentId == top && c.is("blackListed", a.blacklisted, null) && c.is("deleted", a.deleted, false)
                    && c.eq("entityId", a.id) && c.like("name", a.name) && c.like("address", a.address)
                    && c.eq("parentId", a.parentId) && c.like("nif", a.nif) && c.like("sapReference", a.sapReference)) {
                list.add(a);
            }
        }
        return c.page(ok(), "subAgents", list, a -> a.name, a -> a.id,
                a -> agentJson(c.state, a).put("allowedToSell", a.allowedToSell && !a.blacklisted));
    }

    /** The NIF asked for must not be another live sub-agent's than {@code self}'s. */
    static void nifFree(Call c, Agent self) {
        for (Agent s : c.state.subAgents) {
            if (c.str("nif") != null && c.str("nif").equals(s.nif) && s != self && !s.deleted) {
                throw new Fail("DUPLICATED_RECORD");
            }
        }
    }

    static ObjectNode editSubAgent(Call c) {
        Agent a = subAgent(c, c.id(0));
        nifFree(c, a);
        a.name = c.str("name") == null ? a.name : c.str("name");
        a.address = c.str("address") == null ? a.address : c.str("address");
        a.nif = c.str("nif") == null ? a.nif : c.str("nif");
        a.phone = c.str("phoneNumber") == null ? a.phone : c.str("phoneNumber");
        return put(ok(), "value", true);
    }

    // ---- stores ----

    static ObjectNode newStore(Call c) {
        Agent agent = agent(c, c.num("agentId") == null ? c.entityId : c.num("agentId"));
        if (c.str("name") == null || agent.parentId != null) {
            throw new Fail("INVALID_ENTITY");
        }
        Store s = new Store();
        s.id = c.state.newId();
        s.agentId = agent.id;
        s.name = c.str("name");
        s.address = c.str("address");
        s.accountType = c.name("accountType", ACCOUNT_TYPES) == null ? "RETAIL" : c.str("accountType");
        s.plafond.rule = "NoLimitNoValidity";
        s.lat = agent.lat;
        s.lng = agent.lng;
        s.region = agent.region;
        s.regionId = agent.regionId;
        s.site = agent.site;
        c.state.stores.add(s);
        return put(ok(), "value", true);
    }

    static ObjectNode storeList(Call c, Predicate<Store> extra) {
        long top = sessionTop(c);
        List<Store> list = new ArrayList<>();
        for (Store s : c.state.stores) {
            if (s.agentId == top && extra.test(s) && c.is("blackListed", s.blacklisted, null)
                    && c.is("deleted", s.deleted, false) && c.eq("entityId", s.id) && c.like("name", s.name)
                    && c.like("address", s.address) && c.eq("parentId", s.agentId) && c.eq("topHierarchyEntity", s.agentId)) {
                list.add(s);
            }
        }
        return c.page(ok(), "stores", list, s -> s.name, s -> s.id, s -> storeJson(c.state, s));
    }

    static ObjectNode editStore(Call c) {
        Store s = store(c, c.id(0));
        String sap = c.str("sapReference");
        for (Store o : c.state.stores) {
            if (sap != null && sap.equals(o.sapReference) && o != s && !o.deleted) {
                throw new Fail("DUPLICATED_SAP_REF");
            }
        }
        s.name = c.str("name") == null ? s.name : c.str("name");
        s.address = c.str("address") == null ? s.address : c.str("address");
        s.sapReference = sap == null ? s.sapReference : sap;
        return put(ok(), "value", true);
    }

    static ObjectNode setPlafond(Call c, Plafond p) {
        Long value = c.num("currentPlafond");
        if (value == null || value < 0) {
            throw new Fail("INVALID_PLAFOND_VALUE");
        }
        p.current = value;
        return put(ok(), "value", true);
    }

    /** Ops 110/176: the rule and its parameters (the limit as renewal amount, reposition interval and end, validity). */
    static ObjectNode setPlafondRules(Call c, Plafond p) {
        String rule = c.name("plafondRule", PLAFOND_RULES);
        if (rule == null) {
            throw new Fail("PARSE_ERROR");
        }
        p.rule = rule;
        p.renewalAmount = rule.startsWith("Limit") ? c.num("plafondRenewalAmount") : null;
        p.renewalIntervalDays = rule.startsWith("LimitWithReposition") ? c.num("plafondRepositionInterval") : null;
        p.renewalEndDate = rule.endsWith("WithRepositionLimitDate") ? c.num("plafondRepositionLimitDate") : null;
        p.validityDays = rule.endsWith("WithValidity") ? c.num("plafondValidity") : null;
        p.current = p.renewalAmount; // a new rule starts with its whole limit (none for NoLimit)
        return put(ok(), "value", true);
    }

    // ---- sellers ----

    static ObjectNode newSeller(Call c) {
        Store store = store(c, c.num("storeId") == null ? -1 : c.num("storeId"));
        String type = c.name("entityType", SELLER_TYPES);
        if (c.str("name") == null || type == null) {
            throw new Fail("INVALID_ENTITY");
        }
        Seller s = new Seller();
        s.id = c.state.newId();
        s.agentId = store.agentId;
        s.storeId = store.id;
        s.name = c.str("name");
        s.type = type;
        s.username = String.valueOf(s.id);
        s.pin = BackendServer.randomDigits(4);
        s.plafond.rule = "NoLimitNoValidity";
        s.lat = store.lat;
        s.lng = store.lng;
        c.state.sellers.add(s);
        return put(ok(), "createdSeller", obj("seller", sellerJson(c.state, s), "pin", s.pin));
    }

    static ObjectNode sellers(Call c) {
        long top = sessionTop(c);
        List<Seller> list = new ArrayList<>();
        for (Seller s : c.state.sellers) {
            if (s.agentId == top && c.is("blackListed", s.blacklisted, null) && c.is("deleted", s.deleted, false)
                    && c.eq("entityId", s.id) && c.like("name", s.name) && c.like("address", s.address)
                    && c.eq("agentId", s.agentId) && c.eq("storeId", s.storeId)
                    && (c.str("entityType") == null || c.str("entityType").equals(s.type))) {
                list.add(s);
            }
        }
        return c.page(ok(), "sellers", list, s -> s.name, s -> s.id, s -> sellerJson(c.state, s));
    }

    static ObjectNode editSeller(Call c) {
        Seller s = seller(c, c.id(0));
        s.name = c.str("name") == null ? s.name : c.str("name");
        s.address = c.str("address") == null ? s.address : c.str("address");
        s.username = c.str("userName") == null ? s.username : c.str("userName");
        s.type = c.name("entityType", SELLER_TYPES) == null ? s.type : c.str("entityType");
        return put(ok(), "value", true);
    }

    // ---- terminals and locations ----

    static ObjectNode terminals(Call c) {
        long top = sessionTop(c);
        List<Terminal> list = new ArrayList<>();
        for (Terminal t : c.state.terminals) {
            if (c.state.topAgentOf(t) == top && c.is("blackListed", t.blacklisted, null) && c.is("deleted", t.deleted, false)
                    && c.like("serial", t.serial) && c.like("imei", t.imei) && c.like("imsi", t.imsi)
                    && c.like("iccid", t.iccid) && c.like("msisdn", t.msisdn) && c.eq("tecId", t.id)
                    && c.eq("agentId", t.agentId) && c.eq("topHierarchyEntity", top)
                    && (c.str("tecState") == null || c.str("tecState").equals(t.state))) {
                list.add(t);
            }
        }
        return c.page(ok(), "tecs", list, t -> t.serial, t -> t.id, t -> terminalJson(c.state, t));
    }

    static ObjectNode blacklistTerminal(Call c, boolean add) {
        Terminal t = terminal(c, c.id(0));
        t.blacklisted = add;
        t.blacklistReason = add ? c.str("reason") : null;
        return put(ok(), "value", true);
    }

    /** Op 129: where each seller was at its last sale up to toDate (or its recorded place if it has none). */
    static ObjectNode sellerLocations(Call c) {
        long top = sessionTop(c);
        long to = c.num("toDate") == null ? System.currentTimeMillis() : c.num("toDate");
        List<ObjectNode> out = new ArrayList<>();
        for (Seller s : c.state.sellers) {
            Long last = StatsOps.lastSale(c.state, s.id);
            if (s.agentId == top && !s.deleted && c.like("sellerName", s.name) && c.eq("id", s.id)
                    && c.eq("agentId", s.agentId) && c.eq("storeId", s.storeId) && (last == null || last <= to)) {
                out.add(obj("id", s.id, "name", s.name, "agentId", s.agentId, "storeId", s.storeId, "lat", s.lat,
                        "lng", s.lng, "lastLocationDate", last));
            }
        }
        return put(ok(), "sellersLastLocation", out, "hasNext", false);
    }

    static ObjectNode terminalLocations(Call c) {
        long top = sessionTop(c);
        long to = c.num("toDate") == null ? System.currentTimeMillis() : c.num("toDate");
        Long type = c.num("type");
        List<ObjectNode> out = new ArrayList<>();
        for (Terminal t : c.state.terminals) {
            Long last = StatsOps.lastTerminalSale(c.state, t.id);
            if (c.state.topAgentOf(t) == top && !t.deleted && c.like("serial", t.serial) && c.like("imei", t.imei)
                    && c.like("msisdn", t.msisdn) && c.eq("agentId", t.agentId) && c.eq("storeId", t.storeId)
                    && (type == null || type == List.of(DEVICE_TYPES).indexOf(t.deviceType)) && (last == null || last <= to)) {
                out.add(obj("tecId", t.id, "serial", t.serial, "imei", t.imei, "msisdn", t.msisdn, "agentId", t.agentId,
                        "storeId", t.storeId, "topHierarchyEntity", top, "type", t.type, "lat", t.lat, "lng", t.lng,
                        "lastLocationDate", last));
            }
        }
        return put(ok(), "tecsLastLocation", out, "hasNext", false);
    }

    static ObjectNode locationDetails(Call c, Object e) {
        State st = c.state;
        Long storeId = e instanceof Seller ? Long.valueOf(((Seller) e).storeId) : ((Terminal) e).storeId;
        Store store = storeId == null ? null : st.store(storeId);
        Agent agent = st.agent(e instanceof Seller ? ((Seller) e).agentId : ((Terminal) e).agentId);
        Long last = e instanceof Seller ? StatsOps.lastSale(st, ((Seller) e).id) : StatsOps.lastTerminalSale(st, ((Terminal) e).id);
        return put(ok(), "storeName", store == null ? null : store.name, "agentName", agent.name, "lastLocationDate", last);
    }

    // ---- products and notifications ----

    static ObjectNode products(Call c) {
        Object e = c.state.find(c.id(0));
        if (e == null || e instanceof State.Product || e instanceof State.Objective || e instanceof Notification) {
            throw new Fail("INVALID_ENTITY");
        }
        mine(c, e, "INVALID_ENTITY");
        List<State.Product> list = new ArrayList<>();
        for (State.Product p : c.state.products) {
            if (c.is("enabledProduct", p.enabled, null) && c.like("name", p.name) && c.eq("productId", p.id)
                    && c.idOrName("type", p.typeId, p.typeName) && c.idOrName("subtype", p.subTypeId, p.subTypeName)) {
                list.add(p);
            }
        }
        return put(c.page(ok(), "products", list, p -> p.name, p -> p.id, EntityOps::productJson), "conversionRate", 1.0);
    }

    static ObjectNode notifications(Call c) {
        List<Notification> list = new ArrayList<>();
        for (Notification n : c.state.notifications) {
            if (n.entityId == c.entityId && !n.deleted) {
                list.add(n);
            }
        }
        list.sort((x, y) -> Long.compare(y.created, x.created));
        List<ObjectNode> out = new ArrayList<>();
        list.forEach(n -> out.add(notificationJson(n)));
        return put(ok(), "entityNotifications", out);
    }

    // ---- the two plain routes: the Campaigns page and the map's address lookup ----

    static String campaigns(State st) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Campanhas</title>"
                + "</head><body><h1>Campanhas</h1><ul>");
        for (State.Product p : st.products) {
            if (p.enabled) {
                html.append("<li>").append(p.name).append(": ").append(Math.round(p.currency)).append(" AKZ</li>");
            }
        }
        return html.append("</ul></body></html>").toString();
    }

    /** The address of the nearest place (agent, sub-agent, store, seller) within 2 km of latlng. */
    static ObjectNode geocode(State st, Map<String, String> params) {
        String[] latlng = params.getOrDefault("latlng", "").split(",");
        String address = null;
        double best = 2.0;
        try {
            double lat = Double.parseDouble(latlng[0].trim()), lng = Double.parseDouble(latlng[1].trim());
            List<Object[]> places = new ArrayList<>();
            for (Agent a : st.agents) places.add(new Object[] {a.lat, a.lng, a.address});
            for (Agent a : st.subAgents) places.add(new Object[] {a.lat, a.lng, a.address});
            for (Store s : st.stores) places.add(new Object[] {s.lat, s.lng, s.address});
            for (Seller s : st.sellers) places.add(new Object[] {s.lat, s.lng, s.address});
            for (Object[] p : places) {
                double dLat = Math.toRadians((double) p[0] - lat), dLng = Math.toRadians((double) p[1] - lng);
                double km = 6371 * Math.hypot(dLat, dLng * Math.cos(Math.toRadians(lat)));
                if (km <= best && p[2] != null) {
                    best = km;
                    address = (String) p[2];
                }
            }
        } catch (RuntimeException e) {
            return obj("status", "INVALID_REQUEST", "results", List.of());
        }
        // The reply copies the shape of a reverse-geocoding answer (status OK, ZERO_RESULTS or
        // INVALID_REQUEST, and results with formatted_address). A real geocoding service turns any
        // coordinates into street addresses. This stub instead reads only the latlng parameter and
        // searches just the addresses stored on agents, sub-agents, stores and sellers. It returns
        // at most one result, the nearest place within 2 km by a flat-earth distance, and answers
        // ZERO_RESULTS elsewhere.
        return address == null ? obj("status", "ZERO_RESULTS", "results", List.of())
                : obj("status", "OK", "results", List.of(obj("formatted_address", address)));
    }
}
