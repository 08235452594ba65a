package ceab.aurora.client.ui.actions;

/**
 * <p>Description: <br>
 * Маркерный интерфейс действия, которому не стоит добавлять следующие action'ы.
 * </p>
 */
public interface NonChainAction {
}
