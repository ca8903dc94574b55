/*
 * Seven possible outcomes of an operation, from Success to UNAVAILABLE.
 */
package wit.sire.mSeller.common.model;

public enum OperationResults {

	Success, 
	Rollback,
	Failure, 
	IP_Rejected, 
	Operation_Rejected, 
	Permission_Error, 
	UNAVAILABLE
}
