/*
 * Base question type, which also serves as the plain text question. SelectQuestion,
 * ValueChooseQuestion and YesNoQuestion extend it and override getType and getTypeName.
 * createQuestion maps an integer type code to the matching class and fills in the shared question
 * text and has-other flag. The variant methods throw here, so only subclasses that override them
 * support answer options.
 */
package compass.aurora.business.quiz;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

public class QuizQuestion extends SingleBusinessObject
{

	/**
	 * These type codes are used by createQuestion and returned by getType, and they match the OIDs
	 * that QuestionType.getAllTypes assigns.
	 */
	public static final int TEXT = 1;
	public static final int SELECT = 2;
	public static final int VALUE = 3;
	public static final int BOOLEAN = 4;
	
	private String question;
	
	private Boolean hasOther;
	
	private Boolean disabled;

	public QuizQuestion()
	{
		
	}
	
	public QuizQuestion(OID oid)
	{
		super(oid);
	}
	
	public void addVariant(AnswerVariant variant)
	{
		// Throws for every class that does not override it: SelectQuestion stores variants, while
		// ValueChooseQuestion and YesNoQuestion inherit this throw.
		throw new UnsupportedOperationException("Данный тип вопроса не поддерживает варианты");
	}
	
	public BusinessObjectList getVariants()
	{
		// ValueChooseQuestion overrides this to generate its scale and SelectQuestion returns its
		// stored list; text and yes/no questions throw.
		throw new UnsupportedOperationException("Данный тип вопроса не поддерживает варианты");
	}
	
	public static QuizQuestion createQuestion(OID questionId, String question, int type, boolean hasOther)
	{
		QuizQuestion result;
		
		// For example, type 3 yields a ValueChooseQuestion with its default 1-to-5 scale. Any code
		// outside 1 to 4 throws IllegalStateException before any question is built.
		switch (type)
		{
			case TEXT:
				result = new QuizQuestion(questionId);
				break;
			case SELECT:
				result = new SelectQuestion(questionId);
				break;
			case VALUE:
				result = new ValueChooseQuestion(questionId);
				break;
			case BOOLEAN:
				result = new YesNoQuestion(questionId);
				break;
			default:
				throw new IllegalStateException("Неизвестный типа вопроса '" + type + "'");
		}
		
		result.setQuestion(question);
		result.setHasOther(hasOther);
		
		return result;
	}
	
	public Boolean getHasOther()
	{
		// A null flag is replaced with FALSE and stored, so this getter never returns null and
		// writes the field on its first read.
		if (hasOther == null)
			hasOther = Boolean.FALSE;
		
		return hasOther;
	}

	public void setHasOther(Boolean hasOther)
	{
		this.hasOther = hasOther;
	}

	public String getQuestion()
	{
		return question;
	}

	public void setQuestion(String question)
	{
		this.question = question;
	}
	
	
	public Boolean getDisabled()
	{
		// Same null-to-false default as getHasOther, stored on first read.
		if (disabled == null)
			disabled = false;
		return disabled;
	}

	public void setDisabled(Boolean disabled)
	{
		this.disabled = disabled;
	}

	public String getTypeName()
	{
		return "Текст";
	}
	
	public int getType()
	{
		return TEXT;
	}
	
	public static final ObjectAccessor Question_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((QuizQuestion)bo).getQuestion();
		}

		public void setValue(Object bo, Object value)
				throws Exception
		{
			((QuizQuestion)bo).setQuestion((String)value);
		}
		
	};
	
	/**
	 * Reads through getTypeName, so the value follows the question's actual class.
	 */
	public static final ObjectAccessor TypeName_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((QuizQuestion)bo).getTypeName();
		}

		public void setValue(Object bo, Object value)
				throws Exception
		{
			// Название типа только для чтения
		}
		
	};
	
	public static final ObjectAccessor HasOther_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((QuizQuestion)bo).getHasOther();
		}

		public void setValue(Object bo, Object value)
				throws Exception
		{
			((QuizQuestion)bo).setHasOther((Boolean)value);
		}
		
	};
	
	public static final ObjectAccessor Disabled_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((QuizQuestion)bo).getDisabled();
		}

		public void setValue(Object bo, Object value)
				throws Exception
		{
			((QuizQuestion)bo).setDisabled((Boolean)value);
		}
	};
}
