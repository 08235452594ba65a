/*
 * Panel pairing an editable path field with a button that opens a file chooser over the
 * application's main component. Choosing a file updates the field and fires a "File" property
 * change.
 */
package compass.aurora.client.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AuFileField extends JPanel implements ActionListener, EditableComponent
{
	private final JTextField tFileName;

	private final JButton bSelect;

	private File file;

	public AuFileField(File f)
	{
		file = f;
		setLayout(new BorderLayout());
		// The starting file must be non-null, since its absolute path fills the field.
		tFileName = new JTextField(f.getAbsolutePath());
		tFileName.setPreferredSize(new Dimension(800, 20));
		add(tFileName, BorderLayout.CENTER);
		bSelect = new JButton("Выбрать");
		bSelect.addActionListener(this);
		bSelect.setPreferredSize(new Dimension(100, 20));
		add(bSelect, BorderLayout.EAST);
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		JFileChooser fc = new JFileChooser();
		Component dialogOwner = AuToolkit.getApplication().getVisualComponent();

		int r = fc.showOpenDialog(dialogOwner);
		if (r == JFileChooser.APPROVE_OPTION)
		{
			File oldFile = file;
			file = fc.getSelectedFile();
			tFileName.setText(file.getAbsolutePath());
			firePropertyChange("File", oldFile, file);
		}
	}

	public Object getValue()
	{
		String path = tFileName.getText();
		// A path typed by hand overrides the chosen file; no property change is fired for it.
		if (!path.equals(file.getAbsolutePath()))
		{
			file = new File(path);
		}
		return file;
	}

	public boolean isEmpty()
	{
		return false;
	}
	
	public boolean check()
	{
		return true;
	}

}
