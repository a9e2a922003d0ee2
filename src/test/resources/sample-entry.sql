-- Sample data for order entry and checkout (EntryTest, and Start's "sql" pseudo-call after
-- PLDashboard create has opened the database): settings, two customers, four products with
-- prices, a special, units and UPCs, departments, payment types, and open order 5001 of
-- customer 101 with two lines.
-- sampleItem holds the tmpItem rows and sampleCustomer is the customer row, for the queries that
-- the web front end passes to NewOrderLoadData: args[35] "INSERT INTO tmpItem SELECT * FROM
-- sampleItem", args[36] the tmpPrice INSERT, args[38] "SELECT * FROM sampleCustomer WHERE ...".

INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('cUserDeviceId', '7');
INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('AutoApplySpecials', 'true');
INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('ManuallyApplySpecials', 'false');
INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('OrderUpdatePrices', 'true');
INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('CreditsEnabled', 'true');
INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('DefaultCreditType', '4');
INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('CanUpdateTaxRate', 'true');
INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('AllowItemLocation', 'true');
INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('AllowOrderDiscount', 'true');
INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('ShowInventory', 'true');

INSERT INTO cTaxRate (cTaxRateId, name, taxRate, taxRate2, active) VALUES (1, 'State', 8.25, 0, 1);
INSERT INTO cTaxRate (cTaxRateId, name, taxRate, taxRate2, active) VALUES (2, 'County', 5, 0, 1);

INSERT INTO cAccount (cAccountId, cContactId, cContactTypeId, name, contact, refNumber, address, address2, city, state,
    zipCode, country, phone, fax, email, creditLine, parentId, cStatusId, terms, miscText, miscVal1, isPrimary, balance,
    customerId, frequency, tax1Exempt, tax2Exempt, cInvoiceTemplateId, aPhone, syncFlag, active)
VALUES (101, 201, 1, 'Corner Market', 'Ana Ruiz', 'C-101', '12 Main St', '', 'Springfield', 'IL', '62701', 'US',
    '555-0101', '', 'ana@example.com', 5000, 0, 1, 'Net 30', '', 0, 1, 120.5, 101, 7, 0, 0, 1, '', 0, 1);
INSERT INTO cAccount (cAccountId, cContactId, cContactTypeId, name, contact, refNumber, address, address2, city, state,
    zipCode, country, phone, fax, email, creditLine, parentId, cStatusId, terms, miscText, miscVal1, isPrimary, balance,
    customerId, frequency, tax1Exempt, tax2Exempt, cInvoiceTemplateId, aPhone, syncFlag, active)
VALUES (102, 202, 1, 'Lake Deli', 'Tom Berg', 'C-102', '4 Lake Rd', '', 'Peoria', 'IL', '61602', 'US',
    '555-0102', '', 'tom@example.com', 1000, 0, 1, 'COD', '', 0, 1, 0, 102, 14, 1, 1, 1, '', 0, 1);

-- The 37 columns AppMgr.getCustomerSelected reads by position; tax rate 8.25 %.
CREATE VIEW sampleCustomer AS SELECT cContactId, cAccountId, name, contact, refNumber, address, address2, city, state,
    zipCode, country, '0' AS latitude, '0' AS longitude, phone, fax, email, parentId, frequency, '2024-05-02T10:00:00' AS lastVisit,
    '2024-04-18T10:00:00' AS prevVisit, 0 AS sortId, isPrimary, miscText AS notes, tax1Exempt, tax2Exempt, 8.25 AS taxRate,
    0 AS taxRate2, terms, miscText, creditLine, balance, cStatusId, cInvoiceTemplateId, customerId, miscVal1,
    '0' AS distance, frequency AS frequencyDays FROM cAccount WHERE active = 1;

INSERT INTO cAddress (cAddressId, cAccountId, cAddressTypeId, name, address, address2, city, state, zipCode, country,
    latitude, longitude, isPrimary, active) VALUES (301, 101, 2, 'Back door', '14 Main St', '', 'Springfield', 'IL', '62701', 'US', 0, 0, 1, 1);

INSERT INTO cItem (cItemId, name, listPrice, msrp, costPrice, inSpecial, unitWeight, isRandomW, sortId, cItemGroupId, imageName)
VALUES (1001, 'Cola 12oz', 1.50, 1.99, 1.00, 0, 1, 0, 1, 10, '');
INSERT INTO cItem (cItemId, name, listPrice, msrp, costPrice, inSpecial, unitWeight, isRandomW, sortId, cItemGroupId, imageName)
VALUES (1002, 'Potato Chips', 2.00, 2.49, 1.20, 1, 1, 0, 2, 20, '');
INSERT INTO cItem (cItemId, name, listPrice, msrp, costPrice, inSpecial, unitWeight, isRandomW, sortId, cItemGroupId, imageName)
VALUES (1003, 'Mint Candy', 0.75, 0.99, 0.40, 0, 1, 0, 3, 20, '');
INSERT INTO cItem (cItemId, name, listPrice, msrp, costPrice, inSpecial, unitWeight, isRandomW, sortId, cItemGroupId, imageName)
VALUES (1004, 'Spring Water', 1.00, 1.29, 0.50, 0, 1, 0, 4, 10, '');

-- Potato Chips: 10 % off (calculation type 2).
INSERT INTO cItemSpecial (cItemSpecialId, cItemId, cCalculationTypeId, name, amount, miscAmount, startDate, endDate,
    refNumber, note, active, isGrouped, cItemSpecialGroupId, isAccountInclude)
VALUES (501, 1002, 2, 'Chips 10% off', 10, 0, '2000-01-01', '2999-12-31', 'SP-501', '', 1, 0, 501, 0);

-- Cola is sold by the each or by the case of 12.
INSERT INTO cItemUM (cItemUMId, code, name, active) VALUES (1, 'EA', 'Each', 1);
INSERT INTO cItemUM (cItemUMId, code, name, active) VALUES (2, 'CS', 'Case', 1);
INSERT INTO cItemUMXref (cItemUMId, cItemId, ratio, upcCode, listPrice, msrp, minPrice, grossWeight, active)
VALUES (2, 1001, 12, '012000000129', 16.80, 22.00, 12.00, 9.5, 1);

INSERT INTO cItemUPC (cItemId, upcCode, name, active) VALUES (1001, '012000000011', 'Cola 12oz', 1);
INSERT INTO cItemUPC (cItemId, upcCode, name, active) VALUES (1002, '028400000022', 'Potato Chips', 1);
INSERT INTO cItemUPC (cItemId, upcCode, name, active) VALUES (1003, '034000000033', 'Mint Candy', 1);
INSERT INTO cItemUPC (cItemId, upcCode, name, active) VALUES (1004, '078000000044', 'Spring Water', 1);

-- Customer 101's group price for Spring Water.
INSERT INTO cCustomerGroupAccountXref (cCustomerGroupId, cAccountId) VALUES (1, 101);
INSERT INTO cCustomerGroupPrice (cCustomerGroupId, cItemId, cItemUMId, newPrice, srp, startDate, endDate)
VALUES (1, 1004, 0, 0.90, 0, '2000-01-01', '2999-12-31');

INSERT INTO cItemGroup (cItemGroupId, name, oldName, OrgChartPathLabel, parentId, sortId, active) VALUES (10, 'Drinks', 'Drinks', 'Drinks', 0, 1, 1);
INSERT INTO cItemGroup (cItemGroupId, name, oldName, OrgChartPathLabel, parentId, sortId, active) VALUES (20, 'Snacks', 'Snacks', 'Snacks', 0, 2, 1);
-- The web front end counts the catalogue's products per category path here.
INSERT INTO tmpItemGroup (OrgChartPathLabel, found) VALUES ('Drinks', 2);
INSERT INTO tmpItemGroup (OrgChartPathLabel, found) VALUES ('Snacks', 2);

INSERT INTO cAccountDept (cAccountDeptId, cAccountId, name, parentId, sortId, active, syncFlag) VALUES (401, 101, 'Front store', 0, 1, 1, 0);
INSERT INTO cAccountDept (cAccountDeptId, cAccountId, name, parentId, sortId, active, syncFlag) VALUES (402, 101, 'Deli', 0, 2, 1, 0);

INSERT INTO cPaymentType (cPaymentTypeId, name, active) VALUES (1, 'Cash', 1);
INSERT INTO cPaymentType (cPaymentTypeId, name, active) VALUES (2, 'Check', 1);

INSERT INTO cItemStatus (cItemStatusId, code, name, parentId) VALUES (4, 'DMG', 'Damaged', 4);
INSERT INTO cItemStatus (cItemStatusId, code, name, parentId) VALUES (5, 'EXP', 'Expired', 4);

-- The catalogue rows, in tmpItem's column layout (the columns not named stay NULL).
CREATE TABLE sampleItem AS SELECT * FROM tmpItem WHERE 0;
INSERT INTO sampleItem (cItemId, code, name, category, listPrice, msrp, upcCode, packSize, inSpecial, inStock, imageName,
    note, parentId, UM, minPrice, isNew, unitWeight, tax1Exempt, tax2Exempt, priceLock, hasLot, hasSerial, minOrderQty,
    costPrice, isRandomW, categoryPath, categoryPath2, categoryPath3, hasMultiUM, cItemSpecialId, defaultSaleItemUMId,
    defaultPurchaseItemUMId, defaultCreditItemUMId, totalImages, totalRelated, cItemSpecialGroupId, cItemGroupId, onOrder,
    lastPrice, nextPrice, isRequired, cItemTypeId)
VALUES (1001, '10100', 'Cola 12oz', 'Drinks', 1.50, 1.99, '012000000011', 12, 0, 100, '', '', 0, 'EA', 1.00, 0, 1,
    0, 0, 0, 0, 0, 0, 1.00, 0, 'Drinks', '', '', 1, 0, 0, 0, 0, 0, 0, 0, 10, 0, 1.50, 1.50, 0, 1);
INSERT INTO sampleItem (cItemId, code, name, category, listPrice, msrp, upcCode, packSize, inSpecial, inStock, imageName,
    note, parentId, UM, minPrice, isNew, unitWeight, tax1Exempt, tax2Exempt, priceLock, hasLot, hasSerial, minOrderQty,
    costPrice, isRandomW, categoryPath, categoryPath2, categoryPath3, hasMultiUM, cItemSpecialId, defaultSaleItemUMId,
    defaultPurchaseItemUMId, defaultCreditItemUMId, totalImages, totalRelated, cItemSpecialGroupId, cItemGroupId, onOrder,
    lastPrice, nextPrice, isRequired, cItemTypeId)
VALUES (1002, '10200', 'Potato Chips', 'Snacks', 2.00, 2.49, '028400000022', 24, 1, 50, '', '', 0, 'EA', 1.50, 0, 1,
    0, 0, 0, 0, 0, 0, 1.20, 0, 'Snacks', '', '', 0, 501, 0, 0, 0, 0, 0, 501, 20, 0, 1.80, 2.00, 0, 1);
INSERT INTO sampleItem (cItemId, code, name, category, listPrice, msrp, upcCode, packSize, inSpecial, inStock, imageName,
    note, parentId, UM, minPrice, isNew, unitWeight, tax1Exempt, tax2Exempt, priceLock, hasLot, hasSerial, minOrderQty,
    costPrice, isRandomW, categoryPath, categoryPath2, categoryPath3, hasMultiUM, cItemSpecialId, defaultSaleItemUMId,
    defaultPurchaseItemUMId, defaultCreditItemUMId, totalImages, totalRelated, cItemSpecialGroupId, cItemGroupId, onOrder,
    lastPrice, nextPrice, isRequired, cItemTypeId)
VALUES (1003, '10300', 'Mint Candy', 'Snacks', 0.75, 0.99, '034000000033', 36, 0, 5, '', '', 0, 'EA', 0.50, 0, 1,
    0, 0, 0, 0, 0, 0, 0.40, 0, 'Snacks', '', '', 0, 0, 0, 0, 0, 0, 0, 0, 20, 0, 0.75, 0.75, 0, 1);
INSERT INTO sampleItem (cItemId, code, name, category, listPrice, msrp, upcCode, packSize, inSpecial, inStock, imageName,
    note, parentId, UM, minPrice, isNew, unitWeight, tax1Exempt, tax2Exempt, priceLock, hasLot, hasSerial, minOrderQty,
    costPrice, isRandomW, categoryPath, categoryPath2, categoryPath3, hasMultiUM, cItemSpecialId, defaultSaleItemUMId,
    defaultPurchaseItemUMId, defaultCreditItemUMId, totalImages, totalRelated, cItemSpecialGroupId, cItemGroupId, onOrder,
    lastPrice, nextPrice, isRequired, cItemTypeId)
VALUES (1004, '10400', 'Spring Water', 'Drinks', 1.00, 1.29, '078000000044', 24, 0, 80, '', '', 0, 'EA', 0.80, 0, 1,
    0, 0, 0, 0, 0, 0, 0.50, 0, 'Drinks', '', '', 0, 0, 0, 0, 0, 0, 0, 0, 10, 0, 0.90, 0.90, 0, 1);

-- Open order 5001 (an order, status 1) of Corner Market: 2 x Cola at 1.50 and 3 x Potato Chips at 1.80.
INSERT INTO OrderReq (OrderReqId, OrderTypeId, cStatusId, cAccountId, cContactId, cDistributorId, CompanyName, ContactName,
    BillTo, ShipTo, refNumber, miscTxt, cAccountMisc1, CustomerPO, ShipDate, Memo, email, fax, accountStartEndTimeId,
    OrderReqDate, OrderId, InvoiceId, paymentAmount, discountAmount, discountPercent, taxAmount, totalAmount, toPrint, void,
    SyncFlag, miscId, misc2Id, paymentId, minOrderQty, cUserDeviceId, cTermId, cShipViaId, cShippingAddressId, miscTxt2,
    miscTxt3, misc3Id, cTaxRateId, taxRate, cNewStatusId, signature, signedBy, modifyDateTime, insertDateTime)
VALUES (5001, 1, 0, 101, 201, 0, 'Corner Market', 'Ana Ruiz', '12 Main St' || char(10) || ' Springfield, IL, 62701',
    '12 Main St' || char(10) || ' Springfield, IL, 62701', 'ORD-5001', '', '', '', '2024-05-03 00:00:00', 'Leave at back door', 'ana@example.com', '', 0,
    '2024-05-02 09:30:00', 0, 0, 0, 0, 0, 0.45, 8.40, 1, 0, 100, 0, 0, 0, 0, 7, 0, 0, 0, '', '', 0, 0, 0, 1, '', '',
    '2024-05-02 09:30:00', '2024-05-02 09:30:00');
INSERT INTO ItemXref (ItemXrefId, OrderReqId, ItemStatusId, itemlinenumber, code, upcCode, name, cItemId, qty, qtyMisc1,
    qtyMisc2, qtyMisc3, misc, unitPrice, origPrice, discount, miscAmount, packSize, cUnitTypeId, cWarehouseId, parentId,
    category, cItemSpecialId, lastPrice, minOrderQty, cItemUMId, UMRatio, UM, qtyFree, locationId, void, itemIndex, syncFlag)
VALUES (9001, 5001, 1, 1, '10100', '012000000011', 'Cola 12oz', 1001, 2, 0, 0, 0, '', 1.50, 1.50, 0, 0, 12, 1, 1, 0,
    'Drinks', 0, 1.50, 0, 0, 1, 'EA', 0, 0, 0, 1, 0);
INSERT INTO ItemXref (ItemXrefId, OrderReqId, ItemStatusId, itemlinenumber, code, upcCode, name, cItemId, qty, qtyMisc1,
    qtyMisc2, qtyMisc3, misc, unitPrice, origPrice, discount, miscAmount, packSize, cUnitTypeId, cWarehouseId, parentId,
    category, cItemSpecialId, lastPrice, minOrderQty, cItemUMId, UMRatio, UM, qtyFree, locationId, void, itemIndex, syncFlag)
VALUES (9002, 5001, 1, 2, '10200', '028400000022', 'Potato Chips', 1002, 3, 0, 0, 0, '', 1.80, 2.00, 0, 0, 24, 1, 1, 0,
    'Snacks', 501, 1.80, 0, 0, 1, 'EA', 0, 0, 0, 2, 0);
