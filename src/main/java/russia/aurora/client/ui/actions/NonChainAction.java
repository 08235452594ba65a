package russia.aurora.client.ui.actions;

/**
 * Класс описывает действие, которое должно входить в ActionContainer как не звено цепи.
 *  
 */

public interface NonChainAction
{
}
