/*
 * Input verifier that is told which cell, by column and row, it checks.
 */
package compass.aurora.client.ui;

import javax.swing.InputVerifier;

abstract public class AuInputVerifier extends InputVerifier{
    public abstract void setCellAddress(int col, int row);
}
