package core.aurora.service;

import core.aurora.service.log.LoggerContainer;

/**
 * The base accessor supports neither get nor set; subclasses override the operations they support.
 */
public class ObjectAccessor {
	public Object getValue(Object obj) throws Exception {
        throw new UnsupportedOperationException();
	}

	public void setValue(Object obj, Object value) throws Exception {
        throw new UnsupportedOperationException();
    }

	/**
	 * Возвращает значение поля без подавления исключений
	 *
	 * @throws ExceptionRuntimeWrapper все возникающие исключения заворачиваются в ExceptionRuntimeWrapper
	 */
	public final Object getValueQuiet(Object obj) {
		// Checked exceptions are logged at error level, then rethrown wrapped in
		// ExceptionRuntimeWrapper, so callers need no throws clause.
		try {
			return getValue(obj);
		} catch (Exception ex) {
            LoggerContainer.error(ex);
			throw new ExceptionRuntimeWrapper(ex);
		}
	}

	/**
	 * Устанавливает значение поля без подавления исключений
	 *
	 * @throws ExceptionRuntimeWrapper все возникающие исключения заворачиваются в ExceptionRuntimeWrapper
	 */
	public final void setValueQuiet(Object obj, Object value) {
        try {
            setValue(obj, value);
        } catch (Exception ex) {
            LoggerContainer.error(ex);
            throw new ExceptionRuntimeWrapper(ex);
        }
    }

    /**
     * Returns the same value for any object; setValue is ignored.
     */
    public static class Constant extends ObjectAccessor {
        private Object value;

        public Constant(Object value) {
            this.value = value;
        }

        @Override
        public Object getValue(Object obj) throws Exception {
            return value;
        }

        @Override
        public void setValue(Object obj, Object value) throws Exception {
            //do nothing
        }
    }

	/** ObjectAccessor, который возвращает строковое представление аргумента через StringUtil.toNullString */
	public static final ObjectAccessor TO_STRING = new ObjectAccessor() {
		public Object getValue(Object obj) throws Exception {
			return StringUtil.toNullString(obj);
		}
	};

	/** ObjectAccessor, который преобразует Boolean в Integer, все остальные значения в их строковое представление */
	public static final ObjectAccessor TO_DB_STRING = new ObjectAccessor() {
		public Object getValue(Object obj) throws Exception {
			if (obj == null) {
				return null;
			} else if (obj instanceof Boolean) {
				// Booleans are converted through ObjectUtil.integerValue for database storage;
				// everything else uses toString.
				return ObjectUtil.integerValue((Boolean) obj);
			} else {
				return obj.toString();
			}
		}
	};

	/** ObjectAccessor, который всегда отдает пустую строку */
	public static final ObjectAccessor EMPTY_STRING = new Constant("");
}
