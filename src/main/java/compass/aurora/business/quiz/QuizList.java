package compass.aurora.business.quiz;

import core.aurora.business.BusinessObjectList;

public class QuizList extends BusinessObjectList
{

	/**
	 * Получение строки с id объектов Quiz, разделенные запятыми, например "1,2,3,4,...".
	 * @return Строку с id
	 */
	public String getOids()
	{
		// An empty list gives an empty string; each quiz must have a non-null OID or this throws.
		String ids = "";
		
		for (int i = 0; i < size(); i++)
		{
			Quiz d = (Quiz)getBO(i);
			
			ids += d.getOid().toString();
			// Comma only between ids: three quizzes give "1,2,3" with no trailing comma.
			if (i < size() - 1)
				ids += ",";
		}
		
		return ids;
	}
}
