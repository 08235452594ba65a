/*
 * Declares three entries, each pairing a property name with the same name: FinishDate, StartDate
 * and ShortName. These match QuizModel's getters and setters, and the transformer's wrapper uses
 * the entries when converting.
 */
package ceab.aurora.client.newui.manager.quiz.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOQuizModelDescriptor extends POJODescriptor {
  public POJOQuizModelDescriptor() {
    add(new POJODescriptorEntry("FinishDate", "FinishDate"));
    add(new POJODescriptorEntry("StartDate", "StartDate"));
    add(new POJODescriptorEntry("ShortName", "ShortName"));
  }
}
