/*
 * Container type for a quiz's questions, adding nothing to BusinessObjectList.
 */
package compass.aurora.business.quiz;

import core.aurora.business.BusinessObjectList;

public class QuizQuestionList extends BusinessObjectList
{

}
