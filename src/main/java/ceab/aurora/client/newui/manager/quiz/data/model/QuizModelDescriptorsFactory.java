/*
 * Maps descriptor names to descriptor classes and builds table descriptors by reflection.
 * createTableDescriptor looks up the class, calls its constructor that takes one String, passes
 * the same name in, and returns the result as a TableModelDescriptor. Only QUIZMODEL_MODEL_DS is
 * registered.
 */
package ceab.aurora.client.newui.manager.quiz.data.model;

import ceab.aurora.client.newui.manager.quiz.data.model.descriptors.QuizModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class QuizModelDescriptorsFactory {
  public static final String QUIZMODEL_MODEL_DS = "QUIZMODEL_MODEL_DS";

  /**
   * Each registered class needs a public constructor taking a String and must extend
   * TableModelDescriptor. Otherwise createTableDescriptor fails with NoSuchMethodException or
   * ClassCastException.
   */
  private static final Map<String, Class> descriptors = new HashMap<String, Class>() {{
    put(QUIZMODEL_MODEL_DS, QuizModelDescriptor.class);
  }};

  public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
    Class c = descriptors.get(descriptorName);
    if (c != null) {
      Constructor<?> konstructor = c.getConstructor(new Class[]{String.class});
      return (TableModelDescriptor)konstructor.newInstance(new Object[]{descriptorName});
    } else {
      // This branch catches unknown names, and a null name as well, since the map holds no null
      // key.
      throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
    }
  }
}
