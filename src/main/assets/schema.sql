-- Tables and columns of the main database that the native code reads and writes. AppMgr.openDatabase
-- runs these statements when the file named by dbName has no tables yet.

CREATE TABLE cConfig (
    name TEXT PRIMARY KEY,
    parameter TEXT
);

-- OrderReq and ItemXref keep the column order of MainLogic/DBHelper: rows are copied to and from
-- the backup database with SELECT *.
CREATE TABLE OrderReq (
    OrderReqId INTEGER PRIMARY KEY AUTOINCREMENT,
    OrderTypeId INTEGER,
    cStatusId INTEGER,
    cAccountId INTEGER,
    cContactId INTEGER,
    cDistributorId INTEGER,
    CompanyName TEXT,
    ContactName TEXT,
    BillTo TEXT,
    ShipTo TEXT,
    refNumber TEXT,
    miscTxt TEXT,
    cAccountMisc1 TEXT,
    CustomerPO TEXT,
    ShipDate TEXT,
    Memo TEXT,
    email TEXT,
    fax TEXT,
    accountStartEndTimeId INTEGER,
    OrderReqDate TEXT,
    OrderId INTEGER,
    InvoiceId INTEGER,
    paymentAmount REAL,
    discountAmount REAL,
    discountPercent REAL,
    taxAmount REAL,
    totalAmount REAL,
    toPrint INTEGER,
    void INTEGER,
    SyncFlag INTEGER,
    miscId INTEGER,
    misc2Id INTEGER,
    paymentId INTEGER,
    minOrderQty INTEGER,
    cUserDeviceId INTEGER,
    cTermId INTEGER,
    cShipViaId INTEGER,
    cShippingAddressId INTEGER,
    miscTxt2 TEXT,
    miscTxt3 TEXT,
    misc3Id INTEGER,
    cTaxRateId INTEGER,
    taxRate REAL,
    cNewStatusId INTEGER,
    totalAmountReceived REAL,
    totalLinesReceived INTEGER,
    signature TEXT,
    signedBy TEXT,
    accountRepId INTEGER,
    createdBy INTEGER,
    modifyDateTime TEXT,
    insertDateTime TEXT
);

CREATE TABLE ItemXref (
    ItemXrefId INTEGER PRIMARY KEY AUTOINCREMENT,
    OrderReqId INTEGER,
    ItemStatusId INTEGER,
    itemlinenumber INTEGER,
    code TEXT,
    upcCode TEXT,
    name TEXT,
    cItemId INTEGER,
    qty REAL,
    qtyMisc1 REAL,
    qtyMisc2 REAL,
    qtyMisc3 REAL,
    misc TEXT,
    unitPrice REAL,
    origPrice REAL,
    discount REAL,
    miscAmount REAL,
    packSize INTEGER,
    cUnitTypeId INTEGER,
    cWarehouseId INTEGER,
    parentId INTEGER,
    category TEXT,
    intMisc1 INTEGER,
    intMisc2 INTEGER,
    intMisc3 INTEGER,
    varMisc1 TEXT,
    varMisc2 TEXT,
    lotNumber TEXT,
    cItemSpecialId INTEGER,
    lastPrice REAL,
    minOrderQty INTEGER,
    maxOrderQty INTEGER,
    miscPrice1 REAL,
    miscPrice2 REAL,
    miscId INTEGER,
    tax1Exempt INTEGER,
    tax2Exempt INTEGER,
    tax1Amount REAL,
    tax2Amount REAL,
    cItemUMId INTEGER,
    UMRatio REAL,
    UM TEXT,
    qtyFree REAL,
    locationId INTEGER,
    void INTEGER,
    itemIndex INTEGER,
    syncFlag INTEGER
);

CREATE TABLE cRefNumbers (refNumber TEXT PRIMARY KEY, Reference TEXT);

CREATE TABLE cGPSData (pkTypeId INTEGER, pkId INTEGER, latitude TEXT, longitude TEXT, insertDateTime TEXT, SyncFlag INTEGER);

-- cTerm, cPaymentType and cPaymentXref are read with SELECT *, by position.
CREATE TABLE cTerm (cTermId INTEGER PRIMARY KEY, code TEXT, description TEXT, nDays INTEGER, active INTEGER);

CREATE TABLE cPaymentType (cPaymentTypeId INTEGER PRIMARY KEY, name TEXT, active INTEGER);

CREATE TABLE cPayment (cPaymentId INTEGER PRIMARY KEY, cPaymentSourceId INTEGER, cPaymentTypeId INTEGER, cAccountId INTEGER,
    paymentDate TEXT, amount REAL, refNumber TEXT, note TEXT, syncFlag INTEGER);

CREATE TABLE cPaymentXref (cPaymentXrefId INTEGER PRIMARY KEY, cPaymentId INTEGER, pkId INTEGER, amount REAL, syncFlag INTEGER);

CREATE TABLE cEmployeeTime (cEmployeeTimeId INTEGER PRIMARY KEY, cEmployeeTimeTypeId INTEGER, cAccountId INTEGER,
    CheckInDate TEXT, CheckOutDate TEXT, SyncFlag INTEGER);

CREATE TABLE cEmployeeTimeType (cEmployeeTimeTypeId INTEGER PRIMARY KEY, name TEXT);

CREATE TABLE cAccountDept (cAccountDeptId INTEGER PRIMARY KEY, cAccountId INTEGER, name TEXT, parentId INTEGER, sortId INTEGER,
    active INTEGER, syncFlag INTEGER);

CREATE TABLE cRepCommissions (cMonthDateId INTEGER, cMonthDate TEXT, cAmountMonthCommission REAL, cAmountMonthSales REAL,
    cAmountMonthSalesGoal REAL, cSalesByDate TEXT, accountRepId INTEGER, cSalesPercentage REAL, cCommissionPercentage REAL,
    PRIMARY KEY (cMonthDateId, accountRepId));

CREATE TABLE cAccount (
    cAccountId INTEGER,
    cContactId INTEGER,
    cContactTypeId INTEGER,
    name TEXT,
    contact TEXT,
    refNumber TEXT,
    address TEXT,
    address2 TEXT,
    city TEXT,
    state TEXT,
    zipCode TEXT,
    country TEXT,
    phone TEXT,
    fax TEXT,
    email TEXT,
    creditLine REAL,
    parentId INTEGER,
    cStatusId INTEGER,
    terms TEXT,
    miscText TEXT,
    miscVal1 INTEGER,
    isPrimary INTEGER,
    balance REAL,
    customerId INTEGER,
    frequency INTEGER,
    tax1Exempt INTEGER,
    tax2Exempt INTEGER,
    cInvoiceTemplateId INTEGER,
    aPhone TEXT,
    syncFlag INTEGER,
    active INTEGER,
    PRIMARY KEY (cAccountId, cContactId)
);

CREATE TABLE cAddress (cAddressId INTEGER PRIMARY KEY, cAccountId INTEGER, cAddressTypeId INTEGER, name TEXT, address TEXT,
    address2 TEXT, city TEXT, state TEXT, zipCode TEXT, country TEXT, latitude REAL, longitude REAL, isPrimary INTEGER, active INTEGER);

CREATE TABLE cTaxRate (cTaxRateId INTEGER PRIMARY KEY, name TEXT, taxRate REAL, taxRate2 REAL, active INTEGER);

CREATE TABLE cItem (cItemId INTEGER PRIMARY KEY, name TEXT, listPrice REAL, msrp REAL, costPrice REAL, inSpecial INTEGER,
    unitWeight REAL, isRandomW INTEGER, sortId INTEGER, cItemGroupId INTEGER, imageName TEXT);

CREATE TABLE cItemSpecial (cItemSpecialId INTEGER PRIMARY KEY, cItemId INTEGER, cCalculationTypeId INTEGER, name TEXT, amount REAL,
    miscAmount REAL, startDate TEXT, endDate TEXT, refNumber TEXT, note TEXT, active INTEGER, isGrouped INTEGER,
    cItemSpecialGroupId INTEGER, isAccountInclude INTEGER);

CREATE TABLE cItemSpecialScale (cItemSpecialScaleId INTEGER PRIMARY KEY, cItemSpecialId INTEGER, amount REAL, scale REAL, active INTEGER);

CREATE TABLE cItemSpecialExclude (cItemSpecialExcludeId INTEGER PRIMARY KEY, cItemSpecialId INTEGER, cAccountId INTEGER, active INTEGER);

CREATE TABLE cCustomerGroupAccountXref (cCustomerGroupId INTEGER, cAccountId INTEGER);

CREATE TABLE cCustomerGroupPrice (cCustomerGroupId INTEGER, cItemId INTEGER, cItemUMId INTEGER, newPrice REAL, srp REAL,
    startDate TEXT, endDate TEXT);

CREATE TABLE cItemUM (cItemUMId INTEGER PRIMARY KEY, code TEXT, name TEXT, active INTEGER);

CREATE TABLE cItemUMXref (cItemUMId INTEGER, cItemId INTEGER, ratio REAL, upcCode TEXT, listPrice REAL, msrp REAL, minPrice REAL,
    grossWeight REAL, active INTEGER);

CREATE TABLE cItemUPC (cItemId INTEGER, upcCode TEXT, name TEXT, active INTEGER);

CREATE TABLE cItemStatus (cItemStatusId INTEGER PRIMARY KEY, code TEXT, name TEXT, parentId INTEGER);

CREATE TABLE cItemRelated (cItemRelatedId INTEGER PRIMARY KEY, active INTEGER);

CREATE TABLE cItemRelatedXref (cItemRelatedId INTEGER, cItemId INTEGER, active INTEGER);

CREATE TABLE cItemGroup (cItemGroupId INTEGER PRIMARY KEY, name TEXT, oldName TEXT, OrgChartPathLabel TEXT, parentId INTEGER,
    sortId INTEGER, active INTEGER);

CREATE TABLE tmpItemGroup (OrgChartPathLabel TEXT, found INTEGER);

CREATE TABLE cFile (cFileId INTEGER PRIMARY KEY, cFileTypeId INTEGER, cAccountId INTEGER, title TEXT, nameFile TEXT, refNumber TEXT,
    SyncFlag INTEGER, active INTEGER);

CREATE TABLE cItemFileXref (cFileId INTEGER, cItemId INTEGER, isPrimary INTEGER, active INTEGER);

CREATE TABLE cFileType (cFileTypeId INTEGER PRIMARY KEY, oldName TEXT, OrgChartPathLabel TEXT, parentId INTEGER, active INTEGER);

CREATE TABLE cCustomField (cCustomFieldId INTEGER PRIMARY KEY, name TEXT, cTableId INTEGER, active INTEGER);

CREATE TABLE cCustomFieldValue (cCustomFieldId INTEGER, pkId INTEGER, value TEXT);

CREATE TABLE cCustomFieldOption (cCustomFieldOptionId INTEGER PRIMARY KEY, name TEXT, cTableId INTEGER, active INTEGER);

CREATE TABLE cCustomFieldOptionValue (cCustomFieldOptionValueId INTEGER PRIMARY KEY, cCustomFieldOptionId INTEGER, value TEXT,
    active INTEGER);

CREATE TABLE cCustomFieldOptionValueXref (cCustomFieldOptionValueId INTEGER, pkId INTEGER, active INTEGER);

CREATE TABLE cWarehouse (cWarehouseId INTEGER PRIMARY KEY, name TEXT);

CREATE TABLE cWarehouseItems (cItemId INTEGER, cWarehouseId INTEGER, quantity REAL);

CREATE TABLE cImage (cImageId INTEGER PRIMARY KEY, pkTypeId INTEGER, pkId INTEGER, image TEXT);

CREATE TABLE cOrderCallGroupLog (cAccountId INTEGER, LogDate TEXT);

CREATE TABLE cGoal (cGoalId INTEGER PRIMARY KEY, active INTEGER);

CREATE TABLE cGoalXref (cGoalId INTEGER, cGoalFrequencyId INTEGER, cContactId INTEGER, goal REAL, active INTEGER);

CREATE TABLE cGoalFrequency (cGoalFrequencyId INTEGER PRIMARY KEY, nDays INTEGER, active INTEGER);

-- Scratch tables of the product loader (AppMgr.getAllProducts): it empties them, then runs the
-- INSERTs that the web front end supplies. tmpItem is read as "SELECT i.*, srp, mupccode" by
-- position, so its 84 columns stand at the indexes that loader reads: srp follows at 84 and mupccode
-- at 85. The colN columns are the positions it does not read.
CREATE TABLE tmpItem (
    cItemId INTEGER,
    code TEXT,
    name TEXT,
    category TEXT,
    listPrice REAL,
    msrp REAL,
    col6 TEXT,
    upcCode TEXT,
    packSize INTEGER,
    inSpecial INTEGER,
    inStock REAL,
    imageName TEXT,
    note TEXT,
    col13 TEXT,
    parentId INTEGER,
    col15 TEXT,
    UM TEXT,
    minPrice REAL,
    isNew INTEGER,
    unitWeight REAL,
    col20 TEXT,
    tax1Exempt INTEGER,
    tax2Exempt INTEGER,
    priceLock INTEGER,
    hasLot INTEGER,
    hasSerial INTEGER,
    minOrderQty INTEGER,
    costPrice REAL,
    isRandomW INTEGER,
    categoryPath TEXT,
    categoryPath2 TEXT,
    categoryPath3 TEXT,
    hasMultiUM INTEGER,
    col33 TEXT,
    col34 TEXT,
    col35 TEXT,
    qtyH1 REAL,
    qtyH2 REAL,
    qtyH3 REAL,
    dateH1 TEXT,
    dateH2 TEXT,
    dateH3 TEXT,
    priceH1 REAL,
    priceH2 REAL,
    priceH3 REAL,
    qtyC1 REAL,
    qtyC2 REAL,
    qtyC3 REAL,
    dateC1 TEXT,
    dateC2 TEXT,
    dateC3 TEXT,
    priceC1 REAL,
    priceC2 REAL,
    priceC3 REAL,
    col54 TEXT,
    commissionCalcTypeId INTEGER,
    commissionAmount REAL,
    col57 TEXT,
    col58 TEXT,
    cItemSpecialId INTEGER,
    cItemStorageId INTEGER,
    cItemProductLineId INTEGER,
    defaultSaleItemUMId INTEGER,
    defaultPurchaseItemUMId INTEGER,
    defaultCreditItemUMId INTEGER,
    length REAL,
    width REAL,
    height REAL,
    col68 TEXT,
    totalImages INTEGER,
    totalRelated INTEGER,
    saleUMListPrice REAL,
    saleUMRatio REAL,
    saleUM TEXT,
    col74 TEXT,
    cItemSpecialGroupId INTEGER,
    cItemGroupId INTEGER,
    onOrder REAL,
    lastPrice REAL,
    nextPrice REAL,
    col80 TEXT,
    isRequired INTEGER,
    cItemTypeId INTEGER,
    col83 TEXT
);

CREATE TABLE tmpPrice (cItemId INTEGER, newPrice REAL);

CREATE TABLE tmpSRP (cItemId INTEGER, srp REAL);
