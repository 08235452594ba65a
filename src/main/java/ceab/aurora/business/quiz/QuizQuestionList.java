/*
 * A list type for QuizQuestion objects that adds nothing to BusinessObjectList.
 */
package ceab.aurora.business.quiz;

import core.aurora.business.BusinessObjectList;

public class QuizQuestionList extends BusinessObjectList {

}
