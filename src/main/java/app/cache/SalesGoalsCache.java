/*
 * Holds sales goal replies per entity in a time-limited cache, under a string key built from the
 * entity type and id. Readers get either the whole reply or its records, and receive null when the
 * entry is missing or older than five minutes. invalidate drops one entity's key and clearAll
 * drops all of them.
 */
package app.cache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.SalesObjectiveRecord;
import wit.sire.mSeller.common.protocol.response.SalesGoalsReply;

/**
 * Cache of sales goal replies, keyed by entity.
 */
public class SalesGoalsCache extends BaseCache {
    public static final SalesGoalsCache instance = new SalesGoalsCache();

    /**
     * Up to 9999 replies, each valid for 300000 ms (five minutes) after it was put.
     */
    public TimedLruCache<String, SalesGoalsReply> cache = new TimedLruCache<String, SalesGoalsReply>(9999, (5 * 60) * 1000);

    public Map<String, SalesGoalsReply> replies = new HashMap<String, SalesGoalsReply>();

    public List<SalesObjectiveRecord> getRecordsFor(ISireEntity entity) {
        // Same lookup as getRecords, taking the id and type from the entity.
        String key = keyFor(entity.getSireEntityId(), entity.getSireEntityType());
        SalesGoalsReply reply = cache.get(key);
        return reply == null ? null : reply.getRecords();
    }

    public List<SalesObjectiveRecord> getRecords(long entityId, int type) {
        String key = keyFor(entityId, type);
        SalesGoalsReply reply = cache.get(key);
        return reply == null ? null : reply.getRecords();
    }

    /**
     * The fresh reply for the entity, or null.
     */
    public SalesGoalsReply getReply(long entityId, int type) {
        return cache.get(keyFor(entityId, type));
    }

    /**
     * Example: a store with id 12 gives STORE_12, and both seller types with id 5 give SELLER_5,
     * so they share one entry; every agent maps to the single AGENT key whatever its id.
     */
    public final String keyFor(long entityId, int type) {
        // dispatch on the entity type
        switch (EntityTypes.fromCode(type)) {
            case AGENT :
                return "AGENT";
            case STORE :
                return "STORE_" + entityId;
            case ASSISTANT_SELLER :
            case SUPERVISOR_SELLER :
                return "SELLER_" + entityId;
            case TEC :
                return "TERMINAL_" + entityId;
            default :
                return "";
        }
    }

    public void invalidate(long entityId, int type) {
        String key = keyFor(entityId, type);
        cache.remove(key);
        replies.remove(key);
    }

    public void clearAll() {
        // A new cache also resets the hit and miss counts; the replies map is left as is.
        cache = new TimedLruCache<String, SalesGoalsReply>(9999, (5 * 60) * 1000);
    }

    public static SalesGoalsCache getInstance() {
        return SalesGoalsCache.instance;
    }
}
