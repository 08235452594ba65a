/*
 * Describes a two-field save options form bound to a SaveOptionsModel. Each field is an
 * AuGridObjectPair with an anonymous ObjectAccessor and gets layout constraints before it is
 * added. Only the selected file field overrides setValue, which stores input in the model.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.ordering.data.model.SaveOptionsModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Дескриптор для модели параметров сохранения
 */
public class SaveOptionsModelDescriptor extends TableModelDescriptor {
    /**
     * Конструктор для дескриптора
     *
     * @param name Имя дескриптора
     */
    public SaveOptionsModelDescriptor(String name) {
        super(name);

        // Описание колонки
        AuGridObjectPair columnSameQuotas = new AuGridObjectPair("Похожие квоты", new ObjectAccessor() {
            @Override
            public Object getValue(Object source) throws Exception {
                SaveOptionsModel values = (SaveOptionsModel) source;
                return values.getSameQuotas();
            }
        });
        // Немного кастомной настройки
        columnSameQuotas.putConstraints(0, 0);
        // Добавляем колонку в модель
        addColumn(columnSameQuotas);

        AuGridObjectPair columnSelectedFile = new AuGridObjectPair("Выбранный файл", new ObjectAccessor() {
            @Override
            public Object getValue(Object source) throws Exception {
                SaveOptionsModel values = (SaveOptionsModel) source;
                return values.getSelectedFile();
            }

        	@Override
        	public void setValue(Object parent, Object value) throws Exception {
            	SaveOptionsModel cast = (SaveOptionsModel) parent;
            	// The value must be a String, and any other type fails the cast with
            	// ClassCastException before the model changes.
            	cast.setSelectedFile((String) value);
        }
        });
        // Ручная компоновка
        columnSelectedFile.putConstraints(0, 1);
        // Добавляем колонку в модель
        addColumn(columnSelectedFile);
    }
}
