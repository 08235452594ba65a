/*
 * Lays out the header fields of an inquiry or an order as a grid whose columns come from
 * OrderColumnHelper or from direct accessor names, depending on type and print mode. init() clears
 * and refills the column descriptor and sets rows and columns. refresh() calls init() again,
 * applies locking, then installs a GridLayout from those counts, so the layout matches the latest
 * column set. checkControls() adds inquiry-specific length and delivery-date checks on top of the
 * base checks, and actionPerformed() copies form input back into the business object.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.business.Inquiry;
import compass.aurora.business.OrderBO;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.DocumentSizeFilterWithMessage;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.util.OrderColumnHelper;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuWarningException;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class InquiryTitleView extends AuGridView implements ActionListener
{
	private boolean editable = true;
	/**
	 * Compared against InquiryTitleTest.INQUIRY in init(); any other value builds the order
	 * columns.
	 */
	private int type = InquiryTitleTest.INQUIRY;
    /**
     * Sets the column's maximum length to width before adding it with the given editability;
     * populateInquiry() uses it for the fixed-width read-only fields.
     */
    static void addColumn(TableModelDescriptor descriptor, AuTableColumn column, boolean editable, int width)
    {
        column.setMaxLength(width);
        descriptor.addColumn(column, editable);
    }

	public InquiryTitleView()
	{
		this(true, false);
	}

	public InquiryTitleView(boolean editable)
	{
		this(editable, false);
	}

    public boolean checkControls() throws Exception
    {
        // Если чего не так, то и не надо ничего не делать
        if (!super.checkControls())
            return false;

        BusinessObject object = getBusinessObject();
        // Если это не заявка или problem с BO, то ничо и не делаем
        if (object == null || !(object instanceof Inquiry))
            return true;

        // Проверки заявки
        final Inquiry inquiry = (Inquiry)object;

        // A number over 35 characters or a remark over 250 aborts with a warning exception
        // carrying the actual length; for example, a 40-character number reports 40 against 35.
        if (inquiry.getNumber().length() > 35)
        {
            throw new AuWarningException(
                "Слишком длинный номер заявки: " + inquiry.getNumber().length() +
                ". Максимально допустимо " + 35 +
                " символов.");
        }

        if (inquiry.getRemark().length() > 250)
        {
            throw new AuWarningException(
                "Слишком длинное описание: " + inquiry.getRemark().length() +
                ". Максимально допустимо " + 250 +
                " символов.");
        }
        AuDate requestedDate = inquiry.getRequestDeliveryDate();
        // A missing or empty requested delivery date fails validation quietly, returning false
        // without a message.
        if (requestedDate == null || requestedDate.isEmpty())
        {
            return false;
        }
        AuDate minimalDate = inquiry.getMinDeliveryDate();
        // A requested date earlier than the minimum delivery date is rejected; an equal date
        // passes because only later() triggers the warning.
        if (minimalDate.later(requestedDate))
        {
            throw new AuWarningException("Пожалуйста, введите планируемые дату и время доставки не ранее " + minimalDate);
        }

        return true;
    }

	public InquiryTitleView(boolean editable, boolean printable)
	{
	    this(editable,printable,InquiryTitleTest.INQUIRY);
	}
	public InquiryTitleView(boolean editable, boolean printable, int type)
	{
		super(2, 4, printable);
		// A printable view is always read-only, whatever editable says.
		this.editable = !printable && editable;
		this.type =  type;
		// Builds the columns right away with the type already set; refresh() calls init() again
		// later.
		init();
	}

	public void actionPerformed(ActionEvent ev)
	{
		LoggerContainer.debug("InquiryTitleView.actionPerformed(): Ну типа выбрали другой адрес!");
		try
		{
			updateBO();
		}
		catch (Exception ex)
		{
			LoggerContainer.debug("InquiryTitleView.actionPerformed(): А обновления БО не произошло");
			ex.printStackTrace();
		}
	}

	public void init()
	{
		TableModelDescriptor modelDescriptor = getDescriptor();

		// Cleared first so that the repeated init() calls from refresh() do not add duplicate
		// columns.
		modelDescriptor.removeAllColumns();

        // Если с печатью, то типа, повырезаем ненужно
        // и еще перенастроим, одно- ли это окно или же в паре с адресом будет купно
       
        if (isPrintable())
        {
            // Print mode lays fields out one per row; for inquiries, populatePrintableInquiry()
            // then replaces 8 with the actual column count.
            rows = 8;
            columns = 1;
        }
        else
        {
            // On screen, 2 rows by 4 columns give eight cells, enough for the seven order fields
            // or the seven inquiry fields.
            rows = 2;
            columns = 4;
        }

        if (type == InquiryTitleTest.INQUIRY)
        {
        	if(isPrintable())
        	{
        		populatePrintableInquiry(modelDescriptor);
        	}
        	else
        	{
        		populateInquiry(modelDescriptor);
        	}
        }
        else
        {
    		modelDescriptor.addColumn(
            	"Код клиента", // имя
            	"DistributorCode", // метод bo
            	false, // редактируемое
            	40); // длина

    		modelDescriptor.addColumn(
            	"Клиент", // имя
            	"DistributorName", // метод bo
            	false, // редактируемое
            	200); // длина

            modelDescriptor.addColumn(
                	"Номер заказа", // имя
                	"SapCode", // метод bo
                 	false, // редактируемое
                	150); // длина

            modelDescriptor.addColumn(
                	"Дата заказа", // имя
                	"Date", // метод bo
                 	false, // редактируемое
                	50); // длина

            modelDescriptor.addColumn(
                	"Валюта", // имя
                	"CurrencyName", // метод bo
                 	false, // редактируемое
                	150); // длина

            modelDescriptor.addColumn(
                	"Скидка", // имя
                	"Discount", // метод bo
                 	false, // редактируемое
                	50); // длина

            // The inquiry number is the only order field added as editable.
            modelDescriptor.addColumn(
                	"Номер заявки", // имя
                	"Number", // метод bo
                	true, // редактируемое
                	200); // длина
    	}

	}
    
    private void populatePrintableInquiry(TableModelDescriptor modelDescriptor)
    {
        for (OrderColumnHelper.OrderBOColumnEnum column : printableInquiryColumns)
            modelDescriptor.addColumn(OrderColumnHelper.getColumn(column));
        // With the seven enum entries this gives a 7 by 1 grid.
        rows = printableInquiryColumns.size();
        columns = 1;
    }
 
	private void populateInquiry(TableModelDescriptor modelDescriptor)
    {
		addColumn(modelDescriptor, OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.DistributorCode), false, 40);

        addColumn(modelDescriptor, OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.DistributorName), false, 200);

        addColumn(modelDescriptor, OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.DateCreation), false, 50);

        addColumn(modelDescriptor, OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.Currency), false, 150);

        AuTableColumn customerColumn = OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.InquiryCustomer);
        customerColumn.setDocumentFilter(new DocumentSizeFilterWithMessage(35));
        // Customer and number inputs are capped at 35 characters while typing, matching the number
        // limit in checkControls().
        modelDescriptor.addColumn(customerColumn, true);

        AuTableColumn numberColumn = OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.InquiryNumber);
        numberColumn.setDocumentFilter(new DocumentSizeFilterWithMessage(35));
        modelDescriptor.addColumn(numberColumn, true);

        modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.DateDelivery), true);

    }

	public void refresh()
	{
		init();
		// Fields unlock only when both the business object and this view are editable.
		if (((OrderBO)getBusinessObject()).isEditable() && editable)
		{
			unlockFields();
		}
		else
		{
			lockFields();
		}
		// Uses the rows and columns just recomputed by init(); rowHgap and rowVgap come from the
		// base class.
		setLayout(new GridLayout(rows, columns, rowHgap, rowVgap));
		super.refresh();
	}

	/**
	 * Static, so it is initialized when the class loads and is available to the init() call made
	 * from the constructor.
	 */
	private static final Collection<OrderColumnHelper.OrderBOColumnEnum> printableInquiryColumns = Collections.unmodifiableCollection(
		Arrays.asList(OrderColumnHelper.OrderBOColumnEnum.DistributorCode,
					  OrderColumnHelper.OrderBOColumnEnum.DistributorName,
					  OrderColumnHelper.OrderBOColumnEnum.InquiryCustomer,
					  OrderColumnHelper.OrderBOColumnEnum.InquiryNumber,
					  OrderColumnHelper.OrderBOColumnEnum.DateCreation,
					  OrderColumnHelper.OrderBOColumnEnum.DateDelivery,
					  OrderColumnHelper.OrderBOColumnEnum.Currency));
}
