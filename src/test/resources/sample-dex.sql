-- Sample data for the customers, DEX and status-bar jobs (ScreensTest, and Start's "sql" pseudo-call
-- after a call that opened the database). Statements end with ';' at a line end.
INSERT INTO cAccount (cAccountId, cContactId, cContactTypeId, name, contact, refNumber, address, address2, city, state,
    zipCode, country, phone, fax, email, creditLine, parentId, cStatusId, terms, miscText, miscVal1, isPrimary, balance,
    customerId, frequency, tax1Exempt, tax2Exempt, cInvoiceTemplateId, aPhone, syncFlag, active)
VALUES (1001, 1001, 1, 'Store 2231 Market', 'Ann Lee', 'R-1001', '12 Main St', '', 'Austin', 'TX', '78701', 'US',
    '512-555-0101', '', 'ann@example.com', 5000, 0, 1, 'Net 30', '', 0, 1, 120.5, 0, 7, 0, 0, 0, '', 0, 1);
INSERT INTO cAccount (cAccountId, cContactId, cContactTypeId, name, contact, refNumber, address, address2, city, state,
    zipCode, country, phone, fax, email, creditLine, parentId, cStatusId, terms, miscText, miscVal1, isPrimary, balance,
    customerId, frequency, tax1Exempt, tax2Exempt, cInvoiceTemplateId, aPhone, syncFlag, active)
VALUES (1002, 1002, 1, 'Corner Deli', 'Bob Ruiz', 'R-1002', '40 Oak Ave', '', 'Dallas', 'TX', '75201', 'US',
    '214-555-0102', '', 'bob@example.com', 2000, 0, 1, 'COD', '', 0, 1, 0, 0, 7, 1, 0, 0, '', 0, 1);
INSERT INTO cAccount (cAccountId, cContactId, cContactTypeId, name, contact, refNumber, address, address2, city, state,
    zipCode, country, phone, fax, email, creditLine, parentId, cStatusId, terms, miscText, miscVal1, isPrimary, balance,
    customerId, frequency, tax1Exempt, tax2Exempt, cInvoiceTemplateId, aPhone, syncFlag, active)
VALUES (1003, 1003, 1, 'Hill Grocery', 'Cy Park', 'R-1003', '7 Hill Rd', '', 'Waco', 'TX', '76701', 'US',
    '254-555-0103', '', 'cy@example.com', 1000, 0, 1, 'Net 15', '', 0, 1, 33, 0, 7, 0, 0, 0, '', 0, 1);
INSERT INTO cTerm (cTermId, code, description, nDays, active) VALUES (1, 'N30', 'Net 30', 30, 1);
INSERT INTO cTerm (cTermId, code, description, nDays, active) VALUES (2, 'COD', 'Cash on delivery', 0, 1);

INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('DefaultCreditType', '4');

-- DEX: open invoice 7001 of Store 2231 Market (store number 2231) with two lines, 4 x Cola 12oz (each) and
-- 2 x Chips case of 12. dexCustomer and dexItem are what the web front end's NewOrderLoadData queries
-- read: args[38] "SELECT * FROM dexCustomer WHERE cAccountId = 1001", args[35] "INSERT INTO tmpItem
-- SELECT * FROM dexItem".
CREATE VIEW dexCustomer AS SELECT cContactId, cAccountId, name, contact, refNumber, address, address2, city, state,
    zipCode, country, '0' AS latitude, '0' AS longitude, phone, fax, email, parentId, frequency, '' AS lastVisit,
    '' AS prevVisit, 0 AS sortId, isPrimary, miscText AS notes, tax1Exempt, tax2Exempt, 0 AS taxRate, 0 AS taxRate2,
    terms, miscText, creditLine, balance, cStatusId, cInvoiceTemplateId, customerId, miscVal1, '0' AS distance,
    frequency AS frequencyDays FROM cAccount WHERE active = 1;

INSERT INTO cItem (cItemId, name, listPrice, msrp, costPrice, inSpecial, unitWeight, isRandomW, sortId, cItemGroupId, imageName)
VALUES (2001, 'Cola 12oz', 1.50, 1.99, 1.00, 0, 1, 0, 1, 10, '');
INSERT INTO cItem (cItemId, name, listPrice, msrp, costPrice, inSpecial, unitWeight, isRandomW, sortId, cItemGroupId, imageName)
VALUES (2002, 'Potato Chips', 18.00, 24.00, 12.00, 0, 1, 0, 2, 20, '');
INSERT INTO cItemUPC (cItemId, upcCode, name, active) VALUES (2001, '012000000011', 'Cola 12oz', 1);
INSERT INTO cItemUPC (cItemId, upcCode, name, active) VALUES (2002, '028400000022', 'Potato Chips', 1);
INSERT INTO cItemUPC (cItemId, upcCode, name, active) VALUES (2002, '10028400000029', 'CASE', 1);

CREATE TABLE dexItem AS SELECT * FROM tmpItem WHERE 0;
INSERT INTO dexItem (cItemId, code, name, category, listPrice, msrp, upcCode, packSize, inSpecial, inStock, imageName,
    note, parentId, UM, minPrice, isNew, unitWeight, tax1Exempt, tax2Exempt, priceLock, hasLot, hasSerial, minOrderQty,
    costPrice, isRandomW, categoryPath, categoryPath2, categoryPath3, hasMultiUM, cItemSpecialId, totalImages,
    totalRelated, cItemSpecialGroupId, cItemGroupId, onOrder, lastPrice, nextPrice, isRequired, cItemTypeId)
VALUES (2001, 'C100', 'Cola 12oz', 'Drinks', 1.50, 1.99, '012000000011', 1, 0, 100, '', '', 0, 'Each', 1.00, 0, 1,
    0, 0, 0, 0, 0, 0, 1.00, 0, 'Drinks', '', '', 0, 0, 0, 0, 0, 10, 0, 1.50, 1.50, 0, 1);
INSERT INTO dexItem (cItemId, code, name, category, listPrice, msrp, upcCode, packSize, inSpecial, inStock, imageName,
    note, parentId, UM, minPrice, isNew, unitWeight, tax1Exempt, tax2Exempt, priceLock, hasLot, hasSerial, minOrderQty,
    costPrice, isRandomW, categoryPath, categoryPath2, categoryPath3, hasMultiUM, cItemSpecialId, totalImages,
    totalRelated, cItemSpecialGroupId, cItemGroupId, onOrder, lastPrice, nextPrice, isRequired, cItemTypeId)
VALUES (2002, 'CH200', 'Potato Chips', 'Snacks', 18.00, 24.00, '028400000022', 12, 0, 40, '', '', 0, 'Case', 15.00, 0, 1,
    0, 0, 0, 0, 0, 0, 12.00, 0, 'Snacks', '', '', 0, 0, 0, 0, 0, 20, 0, 18.00, 18.00, 0, 1);

INSERT INTO OrderReq (OrderReqId, OrderTypeId, cStatusId, cAccountId, cContactId, cDistributorId, CompanyName, ContactName,
    BillTo, ShipTo, refNumber, miscTxt, cAccountMisc1, CustomerPO, ShipDate, Memo, email, fax, accountStartEndTimeId,
    OrderReqDate, OrderId, InvoiceId, paymentAmount, discountAmount, discountPercent, taxAmount, totalAmount, toPrint, void,
    SyncFlag, miscId, misc2Id, paymentId, minOrderQty, cUserDeviceId, cTermId, cShipViaId, cShippingAddressId, miscTxt2,
    miscTxt3, misc3Id, cTaxRateId, taxRate, cNewStatusId, signature, signedBy, modifyDateTime, insertDateTime)
VALUES (7001, 2, 0, 1001, 1001, 0, 'Store 2231 Market', 'Ann Lee', '12 Main St', '12 Main St', 'INV-7001', '', '', '',
    '2024-05-03 00:00:00', '', 'ann@example.com', '', 0, '2024-05-02 09:30:00', 0, 0, 0, 0, 0, 0, 42.00, 1, 0, 100,
    0, 0, 0, 0, 7, 0, 0, 0, '', '', 0, 0, 0, 1, '', '', '2024-05-02 09:30:00', '2024-05-02 09:30:00');
INSERT INTO ItemXref (ItemXrefId, OrderReqId, ItemStatusId, itemlinenumber, code, upcCode, name, cItemId, qty, qtyMisc1,
    qtyMisc2, qtyMisc3, misc, unitPrice, origPrice, discount, miscAmount, packSize, cUnitTypeId, cWarehouseId, parentId,
    category, cItemSpecialId, lastPrice, minOrderQty, cItemUMId, UMRatio, UM, qtyFree, locationId, void, itemIndex, syncFlag)
VALUES (9101, 7001, 1, 1, 'C100', '012000000011', 'Cola 12oz', 2001, 4, 0, 0, 0, '', 1.50, 1.50, 0, 0, 1, 1, 1, 0,
    'Drinks', 0, 1.50, 0, 0, 1, 'Each', 0, 0, 0, 1, 0);
INSERT INTO ItemXref (ItemXrefId, OrderReqId, ItemStatusId, itemlinenumber, code, upcCode, name, cItemId, qty, qtyMisc1,
    qtyMisc2, qtyMisc3, misc, unitPrice, origPrice, discount, miscAmount, packSize, cUnitTypeId, cWarehouseId, parentId,
    category, cItemSpecialId, lastPrice, minOrderQty, cItemUMId, UMRatio, UM, qtyFree, locationId, void, itemIndex, syncFlag)
VALUES (9102, 7001, 1, 2, 'CH200', '028400000022', 'Potato Chips', 2002, 2, 0, 0, 0, '', 18.00, 18.00, 0, 0, 12, 1, 1, 0,
    'Snacks', 0, 18.00, 0, 0, 12, 'Case', 0, 0, 0, 2, 0);
