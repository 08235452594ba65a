package ceab.aurora.client.ui;

import core.aurora.service.MapKey;
import core.aurora.service.ObjectAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Диалоговое окно для определения условий фильтрации группы объектов
 */
public class AuFilterDialog extends AuDialog {

  /** Карта значений настраиваемых параметров */
  private Map<MapKey, ObjectAccessor> propertyValues = new HashMap<MapKey, ObjectAccessor>();


  /** Список ключей полей, для которых происходит сохранение значений */
  private List<MapKey> properties = new ArrayList<MapKey>();

  /**
   * Конструктор
   */
  public AuFilterDialog(AuPane pane) {
    super(pane);
  }

  /**
   * Сохранить все значения настройки фильтра для повторного использования
   */
  public void saveValues() throws Exception {
    // Keys are walked in insertion order; a key added twice is saved twice.
    for (MapKey property : properties) {
      Object propertyValue = getPropertyValue(property);
      // A null value clears the stored property, so the next use does not restore a stale filter.
      if (propertyValue != null) {
        getPane().getApplication().putProperty(property, propertyValue);
      } else {
        getPane().getApplication().clearProperty(property);
      }
    }
  }

  /**
   * Добавить поле ввода, для которого уместно сохранять значения введенных данных
   *
   * @param key       - ключ, под которым сохранять значение в свойствах приложения
   * @param accessor  - доступ к полю, для получения значений
   */
  public void addControl(MapKey key, ObjectAccessor accessor) {
    properties.add(key);
    propertyValues.put(key, accessor);
  }

  public Object getPropertyValue(MapKey key) throws Exception {
    // A key that was never registered through addControl throws NullPointerException.
    return propertyValues.get(key).getValue(this);
  }

}
