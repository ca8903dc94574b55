package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.Transaction;

/**
 * The balance transfers of an entity in a period.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionsListReply extends Reply
{
	private List<Transaction> transactions;

	public TransactionsListReply() { /* Used by jackson */ }

	public List<Transaction> getTransactions()
	{
		return transactions;
	}

	public void setTransactions(List<Transaction> transactions)
	{
		this.transactions = transactions;
	}
}
