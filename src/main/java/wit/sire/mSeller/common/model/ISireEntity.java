/*
 * Read-only view of an entity's display name, ids, type code and blacklist flag.
 */
package wit.sire.mSeller.common.model;

public interface ISireEntity {

	String getSireEntityDisplayName();

	long getSireEntityId();

	long getSireEntityParentId();

	int getSireEntityType();

	boolean isEntityBlacklisted();
}
