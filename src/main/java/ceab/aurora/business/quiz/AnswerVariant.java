/*
 * Holds one answer option for a quiz question: its text and a flag that marks it for removal.
 */
package ceab.aurora.business.quiz;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class AnswerVariant extends SingleBusinessObject
{

	private String value;
	private boolean toRemove;
	
	/**
	 * Leaves value null and toRemove false.
	 */
	public AnswerVariant()
	{}
	
	public AnswerVariant(OID oid, String value)
	{
		super(oid);
		setValue(value);
		// Sets false explicitly. It matches the field default, so a new variant is never marked
		// for removal.
		setToRemove(false);
	}
	
	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
	
	public boolean isToRemove()
	{
		return toRemove;
	}
	
	public void setToRemove(boolean toRemove)
	{
		this.toRemove = toRemove;
	}
	
}
