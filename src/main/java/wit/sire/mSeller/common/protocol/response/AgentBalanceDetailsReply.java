/*
 * Reply holding an agent's credit balance and the amount and date of the last reinforcement, plus
 * a text form of that date. The Date is marked @JsonIgnore on both field and getter, so
 * lastReinforcementFormattedDate is the date form Jackson writes. formatLastReinforcementDate must
 * run after the date is set to fill it, and unknown JSON properties are skipped.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.text.SimpleDateFormat;
import java.util.Date;

import wit.sire.mSeller.common.model.CreditValue;
import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown=true)
public class AgentBalanceDetailsReply extends Reply
{
	private CreditValue creditUnitsAgentBalance;
	private CreditValue lastReinforcementUnitsValue;

	@JsonIgnore
	private Date lastReinforcementDate;
	private String lastReinforcementFormattedDate;

	public AgentBalanceDetailsReply()
	{
		this(StatusCode.OK);
	}

	public AgentBalanceDetailsReply(final StatusCode statusCode)
	{
		super(statusCode);
	}

	/**
	 * Takes the last reinforcement amount as a raw long in internal units and converts it with
	 * CreditValue.createCreditFromInternalUnits. The current balance, by contrast, arrives already
	 * as a CreditValue.
	 */
	public AgentBalanceDetailsReply(StatusCode statusCode, CreditValue creditUnitsAgentBalance, long lastReinforcementCreditUnits, Date lastReinforcementDate)
	{
		super(statusCode);
		this.creditUnitsAgentBalance = creditUnitsAgentBalance;
		this.lastReinforcementUnitsValue = CreditValue.createCreditFromInternalUnits(lastReinforcementCreditUnits);
		this.lastReinforcementDate = lastReinforcementDate;
	}

	/**
	 * Needs lastReinforcementDate to be non-null, since SimpleDateFormat.format throws on null. A
	 * new formatter is built per call from the given pattern, so a pattern of yyyy yields just the
	 * four-digit year.
	 */
	public void formatLastReinforcementDate(final String format)
	{
		this.lastReinforcementFormattedDate = new SimpleDateFormat(format).format(lastReinforcementDate);
	}

	public CreditValue getCreditUnitsAgentBalance()
	{
		return creditUnitsAgentBalance;
	}

	/**
	 * The accessors say CreditUnitsValue while the field says UnitsValue. Jackson names the
	 * property after the accessors, lastReinforcementCreditUnitsValue, because the field is
	 * private.
	 */
	public CreditValue getLastReinforcementCreditUnitsValue()
	{
		return lastReinforcementUnitsValue;
	}

	@JsonIgnore
	public Date getLastReinforcementDate()
	{
		return lastReinforcementDate;
	}

	public String getLastReinforcementFormattedDate()
	{
		return lastReinforcementFormattedDate;
	}

	public void setCreditUnitsAgentBalance(CreditValue creditUnitsAgentBalance)
	{
		this.creditUnitsAgentBalance = creditUnitsAgentBalance;
	}

	public void setLastReinforcementCreditUnitsValue(CreditValue lastReinforcementUnitsValue)
	{
		this.lastReinforcementUnitsValue = lastReinforcementUnitsValue;
	}

	/**
	 * Setting the date does not refresh the formatted text, so formatLastReinforcementDate must be
	 * called again afterwards.
	 */
	public void setLastReinforcementDate(Date lastReinforcementDate)
	{
		this.lastReinforcementDate = lastReinforcementDate;
	}

	public void setLastReinforcementFormattedDate(String lastReinforcementFormattedDate)
	{
		this.lastReinforcementFormattedDate = lastReinforcementFormattedDate;
	}

	@Override
	public String toString() 
	{
		return "AgentBalanceDetailsReply [creditUnitsAgentBalance=" + creditUnitsAgentBalance + ", lastReinforcementUnitsValue=" + lastReinforcementUnitsValue + ", lastReinforcementDate=" + lastReinforcementDate + ", lastReinforcementFormattedDate=" + lastReinforcementFormattedDate + "]";
	}
}
