/*
 * A rating question whose options are the integers from minValue to maxValue in steps of step, 1
 * to 5 by 1 by default. getVariants builds these values on demand instead of storing them. The
 * static accessors let generic code set the bounds and step from numbers or numeric text.
 */
package compass.aurora.business.quiz;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuInteger;

public class ValueChooseQuestion extends QuizQuestion
{
	private int minValue = 1;
	private int maxValue = 5;
	private int step = 1;
	
	public ValueChooseQuestion()
	{
	}

	public ValueChooseQuestion(OID oid)
	{
		super(oid);
	}
	
	@Override
	public BusinessObjectList getVariants()
	{
		// A new list is built on each call, so edits to it are not kept. For example, min 1, max
		// 10 and step 3 yield 1, 4, 7, 10, and a min above the max yields an empty list.
		BusinessObjectList result = new BusinessObjectList();
		
		for (int i = minValue; i <= maxValue; i += step)
		{
			result.add(new AuInteger(i));
		}
		
		return result;
	}
	
	public int getMaxValue()
	{
		return maxValue;
	}

	public void setMaxValue(int maxValue)
	{
		this.maxValue = maxValue;
	}

	public int getMinValue()
	{
		return minValue;
	}

	public void setMinValue(int minValue)
	{
		this.minValue = minValue;
	}

	public int getStep()
	{
		return step;
	}

	public void setStep(int step)
	{
		this.step = step;
	}

	@Override
	public String getTypeName()
	{
		return "Оценка";
	}
	
	@Override
	public int getType()
	{
		return QuizQuestion.VALUE;
	}
	
	public static final ObjectAccessor MinValue_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((ValueChooseQuestion)bo).getMinValue();
		}

		public void setValue(Object bo, Object value)
				throws Exception
		{
			// A null value sets the bound to 0. Anything else is parsed from its text, so "7" and
			// 7 both give 7, and non-numeric text throws NumberFormatException.
			if (value == null)
				((ValueChooseQuestion)bo).setMinValue(0);
			else
				((ValueChooseQuestion)bo).setMinValue(Integer.parseInt(value.toString()));
		}
		
	};
	
	public static final ObjectAccessor MaxValue_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((ValueChooseQuestion)bo).getMaxValue();
		}

		public void setValue(Object bo, Object value)
				throws Exception
		{
			// Same null-to-0 and parsing rule as MinValue_OA.
			if (value == null)
				((ValueChooseQuestion)bo).setMaxValue(0);
			else
				((ValueChooseQuestion)bo).setMaxValue(Integer.parseInt(value.toString()));
		}
		
	};
	
	public static final ObjectAccessor Step_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((ValueChooseQuestion)bo).getStep();
		}

		public void setValue(Object bo, Object value)
				throws Exception
		{
			
			// Same null-to-0 and parsing rule as the bound accessors, applied to the step.
			if (value == null)
				((ValueChooseQuestion)bo).setStep(0);
			else
				((ValueChooseQuestion)bo).setStep(Integer.parseInt(value.toString()));
		}
		
	};
	
	@Override
	public String toString()
	{
		// Lists the oid, question text, both bounds and step across indented lines.
		return getClassName() + "[oid: " + getOid() + ",\n\t " +
								"question: " + getQuestion() + "\n\t, " +
								"maxValue: " + getMaxValue() + "\n\t, " +
								"minValue: " + getMinValue() + ",\n\t " +
								"step: " + getStep() + "]";
	}
}
