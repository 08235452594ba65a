/*
 * Builds the header grid of an order or inquiry and validates the inquiry fields before they are
 * saved. init clears and re-adds the columns on every refresh. It picks an eight-row single-column
 * print layout for an inquiry, a two-by-four inquiry layout, or a set of order columns. refresh
 * then locks or unlocks the fields and resets the GridLayout to the chosen rows and columns.
 * checkControls runs the base checks first, then inquiry limits on number length, remark length
 * and requested delivery date.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.OrderBO;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.DocumentSizeFilterWithMessage;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.util.OrderColumnHelper;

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

/**класс, отображающий "шапку" заказа или заявки
 */
public class InquiryTitleView extends AuGridView implements ActionListener
{
    private boolean editable = true;
    /**
     * Any value other than InquiryTitleTest.INQUIRY makes init build the order columns.
     */
    private int type = InquiryTitleTest.INQUIRY;

    public InquiryTitleView() {
	this(true, false);
    }

    public InquiryTitleView(boolean editable)
    {
	this(editable, false);
    }

    @Override
    public boolean checkControls() throws Exception
    {
	boolean valid = super.checkControls();
	// A failed base check returns at once, before any inquiry-specific check.
	if (!valid) return valid;

	BusinessObject bo = getBusinessObject();

	// Business objects that are not inquiries skip the extra checks and pass.
	if (bo != null && bo instanceof Inquiry)
	{
	    Inquiry inquiry = (Inquiry)bo;
	    // A 36-character number raises a warning and a 35-character one passes, the same cap as
	    // the document filter on the number column.
	    if (inquiry.getNumber().length() > 35)
	    {
		throw new AuWarningException("Слишком длинный номер заявки: " + inquiry.getNumber().length() +
		    ". Максимально допустимо " + 35 + " символов.");
	    }

	    if (inquiry.getRemark().length() > 250)
	    {
		throw new AuWarningException("Слишком длинное описание: " + inquiry.getRemark().length() +
		    ". Максимально допустимо " + 250 + " символов.");
	    }

	    AuDate inDate = inquiry.getRequestDeliveryDate();
	    // A missing or empty requested date fails with a plain false and no warning message,
	    // unlike the other checks.
	    if (inDate == null || inDate.isEmpty()){
		return false;
	    } else
	    {
		AuDate minDate = inquiry.getMinDeliveryDate();
		if (minDate.later(inDate))
		    throw new AuWarningException("Пожалуйста, введите планируемые дату и время доставки не ранее " + minDate);
	    }
	}

	return true;
    }

    /**
     * Создание view шапки заказа или заявки
     * @param editable - редактируемый ли
     * @param printable - печатать ли
     */
    public InquiryTitleView(boolean editable, boolean printable)
    {
	this(editable, printable, InquiryTitleTest.INQUIRY);
    }

    public InquiryTitleView(boolean editable, boolean printable, int type)
    {
	super(2, 4, printable);
	this.editable = !printable && editable;
	this.type = type;
	// init runs here, after editable and type are assigned, because the column set depends on
	// type.
	init();
    }

    public void actionPerformed(ActionEvent ev)
    {
	LoggerContainer.debug(
	    "InquiryTitleView.actionPerformed(): Ну типа выбрали другой адрес!");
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

    /**
     * Шорт-кат для добавления колонки заданной размерности в дескриптор
     */
    static void addColumn(TableModelDescriptor descriptor, AuTableColumn column, boolean editable, int width) {
	// The width argument is used only as the column's maximum length; the descriptor gets no
	// separate width.
	column.setMaxLength(width);
	descriptor.addColumn(column, editable);
    }

    /**
     * Пересоздаёт колонки шапки в зависимости от типа и режима печати
     */
    public void init()
    {
	TableModelDescriptor modelDescriptor = getDescriptor();
	// Clearing first keeps the repeated calls from refresh from appending duplicate columns.
	modelDescriptor.removeAllColumns();
	if (isPrintable())
	{
	    // These values feed the GridLayout set in refresh; for a printable inquiry,
	    // populatePrintableInquiry overwrites them with the list size, which is also 8.
	    rows = 8;
	    columns = 1;
	}
	else
	{
	    rows = 2;
	    columns = 4;
	}
	if (type == InquiryTitleTest.INQUIRY)
	{
	    if (isPrintable()){
		populatePrintableInquiry(modelDescriptor);
	    } else {
		populateInquiry(modelDescriptor);
	    }
	} else {
	    // Order mode shows read-only columns except the editable number.
	    modelDescriptor.addColumn("Код клиента", "DistributorCode", false, 40);
	    modelDescriptor.addColumn("Клиент", "DistributorName", false, 200);
	    modelDescriptor.addColumn("Номер заказа", "SapCode", false, 150);
	    modelDescriptor.addColumn("Дата заказа", "Date", false, 50);
	    modelDescriptor.addColumn("Валюта", "CurrencyName", false, 150);
	    modelDescriptor.addColumn("Скидка", "Discount", false, 50);
	    modelDescriptor.addColumn("Номер заявки", "Number", true, 200);
	    modelDescriptor.addColumn("Номер заявки", "Number", true, 200);
	}
    }

    private void populatePrintableInquiry(TableModelDescriptor modelDescriptor) {
	// One field per row in a single column, so the eight listed fields make an 8-by-1 grid.
	rows = printableInquiryColumns.size();
	columns = 1;
	for (OrderColumnHelper.OrderBOColumnEnum column: printableInquiryColumns) {
	    modelDescriptor.addColumn(OrderColumnHelper.getColumn(column));
	}
    }

    private void populateInquiry(TableModelDescriptor modelDescriptor) {
	addColumn(modelDescriptor, OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.DistributorCode), false, 40);

	addColumn(modelDescriptor, OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.DistributorName), false, 200);

	addColumn(modelDescriptor, OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.DateCreation), false, 50);

	addColumn(modelDescriptor, OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.Currency), false, 150);

	AuTableColumn customerColumn =
		OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.InquiryCustomer);
	// Customer and number are both filtered to 35 characters; for the number this matches the
	// length checkControls allows.
	customerColumn.setDocumentFilter(new DocumentSizeFilterWithMessage(35));
	modelDescriptor.addColumn(customerColumn, true);

	AuTableColumn numberColumn =
	    OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.InquiryNumber);
	numberColumn.setDocumentFilter(new DocumentSizeFilterWithMessage(35));
	modelDescriptor.addColumn(numberColumn, true);

	// The editable delivery date is the value checkControls compares with the inquiry's minimum
	// delivery date.
	modelDescriptor.addColumn
	    (OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.DateDelivery), true);
    }

    public void refresh()
    {
	// Columns are rebuilt before locking, so lockFields or unlockFields acts on the current column
	// set.
	init();
	if (((OrderBO)getBusinessObject()).isEditable() && editable)
	{
	    unlockFields();
	}
	else
	{
	    lockFields();
	}

	// The layout is reset on every refresh because init may have changed rows and columns.
	setLayout(new GridLayout(rows, columns, rowHgap, rowVgap));
	super.refresh();
    }


    // Поля печатной шапки заявки
    private static final Collection<OrderColumnHelper.OrderBOColumnEnum> printableInquiryColumns = Collections.unmodifiableCollection(
	Arrays.asList(OrderColumnHelper.OrderBOColumnEnum.DistributorCode,
		      OrderColumnHelper.OrderBOColumnEnum.DistributorName,
		      OrderColumnHelper.OrderBOColumnEnum.InquiryCustomer,
		      OrderColumnHelper.OrderBOColumnEnum.InquiryNumber,
		      OrderColumnHelper.OrderBOColumnEnum.DateCreation,
		      OrderColumnHelper.OrderBOColumnEnum.DateDelivery,
		      OrderColumnHelper.OrderBOColumnEnum.Currency,
		      OrderColumnHelper.OrderBOColumnEnum.InquiryLoadingMapping));
}
