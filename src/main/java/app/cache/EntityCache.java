/*
 * Keeps the terminals, sellers, stores and sub-agents fetched from the server in two forms.
 * updateFromReply takes a list reply, rebuilds the matching id map from it and stores the whole
 * reply under a fixed key in a size- and time-limited cache. The list getters read that stored
 * reply, while the single-entity and per-store lookups read the id maps. The two forms expire
 * differently: stored replies lapse after five minutes or on clear or reset, but an id map stays
 * until the next reply of the same kind replaces it. One shared instance is reached through
 * instance or getInstance.
 */
package app.cache;

import androidx.annotation.Nullable;

import app.seller.report.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import wit.sire.mManager.MManager;
import wit.sire.mSeller.common.model.Agent;
import wit.sire.mSeller.common.model.DeviceType;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.Seller;
import wit.sire.mSeller.common.model.Store;
import wit.sire.mSeller.common.model.SubAgentV2;
import wit.sire.mSeller.common.model.Tec;
import wit.sire.mSeller.common.protocol.request.SubAgentsListReplyV2;
import wit.sire.mSeller.common.protocol.response.Reply;
import wit.sire.mSeller.common.protocol.response.SellersListReply;
import wit.sire.mSeller.common.protocol.response.StoresListReply;
import wit.sire.mSeller.common.protocol.response.TecsListReply;

public class EntityCache extends BaseCache {
    public static final EntityCache instance = new EntityCache();

    /**
     * Holds at most 50 replies, each valid for 5 * 60 * 1000 = 300000 ms (five minutes) after it
     * was put; this class uses four keys in it.
     */
    public TimedLruCache<String, Reply> cache = new TimedLruCache<String, Reply>(50, (5 * 60) * 1000);

    /**
     * Replaced wholesale on each terminals reply, and not touched by resetCache or the clear
     * methods.
     */
    public Map<Long, Tec> tecs = new HashMap<Long, Tec>();

    public Map<Long, Seller> sellers = new HashMap<Long, Seller>();

    public Map<Long, Store> stores = new HashMap<Long, Store>();

    public Map<Long, SubAgentV2> subAgents = new HashMap<Long, SubAgentV2>();

    /* BEGIN CACHED GETTERS */
    public Agent getAgent() {
        // The agent is not cached here; it is read from the application object on each call.
        return ((MManager) AppContext.instance).currentAgent;
    }

    public List<Tec> getTecs() {
        Reply reply = cache.get("TERMINALS");
        // Returns null once the terminals reply has expired or was never stored, so callers must
        // treat null as not loaded rather than as empty.
        return reply == null ? null : ((TecsListReply) (reply)).getTecs();
    }

    public List<Seller> getSellers() {
        Reply reply = cache.get("SELLERS");
        return reply == null ? null : ((SellersListReply) (reply)).getSellers();
    }

    public List<Store> getStores() {
        Reply reply = cache.get("STORES");
        return reply == null ? null : ((StoresListReply) (reply)).getStores();
    }

    public List<SubAgentV2> getSubAgents() {
        Reply reply = cache.get("SUBAGENTS");
        return reply == null ? null : ((SubAgentsListReplyV2) (reply)).subAgents;
    }

    public Seller getSeller(long sellerId) {
        return sellers.get(sellerId);
    }

    /**
     * Scans every seller in the id map, so it still answers after the SELLERS reply has expired;
     * returns an empty list, never null, when nothing matches.
     */
    public List<Seller> getSellersByStore(long storeId) {
        List<Seller> returnValue = new ArrayList<Seller>();
        for (Iterator iterator = sellers.values().iterator(); iterator.hasNext();) {
            Seller seller = ((Seller) (iterator.next()));
            if (seller.getStoreId() == storeId) {
                returnValue.add(seller);
            }
        }
        return returnValue;
    }

    public Store getStore(long storeId) {
        return stores.get(storeId);
    }

    public SubAgentV2 getSubAgent(long subAgentId) {
        return subAgents.get(subAgentId);
    }

    @Nullable
    public Tec findTec(long tecId) {
        // Checks the id map first, then walks the stored reply; that second step is what finds
        // PartnerAPI terminals, which only the reply holds. Example: a PartnerAPI terminal with id
        // 7 misses tecs.get(7) but is returned from the list while the reply is fresh, and null
        // after it expires.
        Tec tec = tecs.get(tecId);
        if (tec == null && getTecs() != null) {
            List<Tec> tecs = getTecs();
            for (int i = 0; i < tecs.size(); i++) {
                if (tecs.get(i).getTecId() == tecId) {
                    tec = tecs.get(i);
                    break;
                }
            }
        }
        return tec;
    }

    public List<Tec> getTecsByStore(long storeId) {
        List<Tec> returnValue = new ArrayList<Tec>();
        for (Iterator iterator = tecs.values().iterator(); iterator.hasNext();) {
            Tec tec = ((Tec) (iterator.next()));
            // Long.equals matches only a Long of the same value, so a terminal with no store id is
            // skipped instead of throwing.
            if (Long.valueOf(storeId).equals(tec.getStoreId())) {
                returnValue.add(tec);
            }
        }
        return returnValue;
    }

    public List<Tec> getTecsByAgent(long agentId) {
        List<Tec> returnValue = new ArrayList<Tec>();
        for (Iterator iterator = tecs.values().iterator(); iterator.hasNext();) {
            Tec tec = ((Tec) (iterator.next()));
            if (tec.getAgentId() == agentId) {
                returnValue.add(tec);
            }
        }
        return returnValue;
    }

    /* END CACHED GETTERS */
    /* START UPDATING CACHE */
    public void updateFromReply(Reply reply) {
        // Dispatches on the reply's runtime class; any other reply type is ignored and leaves
        // every map and cache entry unchanged.
        if (reply instanceof TecsListReply) {
            // A fresh map means terminals missing from the new reply disappear; entries with a
            // null terminal or id are skipped, and a repeated id keeps the last one.
            tecs = new HashMap<Long, Tec>();
            for (Tec tec : ((TecsListReply) (reply)).getTecs()) {
                // PartnerAPI terminals are kept out of the id map but stay in the stored reply, so
                // getTecs still lists them.
                if (((tec != null) && (tec.getTecId() != null)) && (!tec.getDevice().getDeviceType().equals(DeviceType.PartnerAPI))) {
                    tecs.put(tec.getTecId(), tec);
                }
            }
            // Storing the reply restarts its five-minute lifetime.
            cache.put("TERMINALS", reply);
        } else if (reply instanceof SellersListReply) {
            sellers = new HashMap<Long, Seller>();
            for (Seller seller : ((SellersListReply) (reply)).getSellers()) {
                if ((seller != null) && (seller.getEntityId() != null)) {
                    if (seller.getPlafondCurrentPlafond() != null) {
                        seller.setPlafondCurrentPlafond(seller.getPlafondCurrentPlafond());
                    }
                    sellers.put(seller.getEntityId(), seller);
                }
            }
            cache.put("SELLERS", reply);
        } else if (reply instanceof StoresListReply) {
            stores = new HashMap<Long, Store>();
            for (Store store : ((StoresListReply) (reply)).getStores()) {
                if ((store != null) && (store.getEntityId() != null)) {
                    if (store.getPlafondCurrentPlafond() != null) {
                        store.setPlafondCurrentPlafond(store.getPlafondCurrentPlafond());
                    }
                    stores.put(store.getEntityId(), store);
                }
            }
            cache.put("STORES", reply);
        } else if (reply instanceof SubAgentsListReplyV2) {
            subAgents = new HashMap<Long, SubAgentV2>();
            for (SubAgentV2 subAgent : ((SubAgentsListReplyV2) (reply)).subAgents) {
                if ((subAgent != null) && (subAgent.getEntityId() != null)) {
                    subAgents.put(subAgent.getEntityId(), subAgent);
                }
            }
            cache.put("SUBAGENTS", reply);
        } else {
            return;
        }
    }

    /* END UPDATING CACHE */
    public void clearSellers() {
        // Only the stored reply is dropped; getSeller and getSellersByStore keep answering from
        // the sellers map.
        cache.remove("SELLERS");
    }

    public void clearStores() {
        cache.remove("STORES");
    }

    public void clearSubAgents() {
        cache.remove("SUBAGENTS");
    }

    public void resetCache() {
        // A new cache drops every stored reply along with its hit and miss counts; the id maps are
        // kept.
        cache = new TimedLruCache<String, Reply>(50, (5 * 60) * 1000);
    }

    /**
     * Maps an entity type code to its lookup: assistant and supervisor sellers share the sellers
     * map, the agent ignores entityId, and a type with no case here throws IllegalStateException.
     */
    public ISireEntity getEntity(int type, long entityId) {
        // dispatch on the entity type
        switch (EntityTypes.fromCode(type)) {
            case AGENT :
                return getAgent();
            case STORE :
                return getStore(entityId);
            case ASSISTANT_SELLER :
            case SUPERVISOR_SELLER :
                return getSeller(entityId);
            case TEC :
                // Reads only the id map, so unlike findTec it returns null for PartnerAPI
                // terminals.
                return tecs.get(entityId);
            case SUB_AGENT :
                return getSubAgent(entityId);
            default :
                throw new IllegalStateException("Invalid Entitty type : " + type);
        }
    }

    public static EntityCache getInstance() {
        return EntityCache.instance;
    }
}
