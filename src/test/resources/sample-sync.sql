-- Sample data for the sync jobs (the `sql` pseudo-call of the start command): the settings the
-- sync code reads, two customers, two approved orders waiting to be sent, and one catalogue file
-- to download. The `server` pseudo-call adds AppURL and WebService.
INSERT OR REPLACE INTO cConfig(name, parameter) VALUES ('username', 'ann'), ('LSKey', 's3cret'),
    ('cContactId', '7'), ('EnableWebService', 'false'), ('dbName', 'demo'), ('version', '8.7.1'),
    ('appId', '1'), ('cUserDeviceId', '3');

INSERT INTO cAccount(cAccountId, cContactId, name, contact, refNumber, address, city, state, zipCode, phone, email, active, syncFlag)
VALUES (101, 1, 'Green Grocer', 'Tom Green', 'C101', '12 Oak St', 'Fresno', 'CA', '93701', '555-0101', 'tom@grocer.test', 1, 0),
       (102, 2, 'Corner Deli', 'Rosa Diaz', 'C102', '8 Elm Ave', 'Fresno', 'CA', '93702', '555-0102', 'rosa@deli.test', 1, 0);

INSERT INTO OrderReq(OrderReqId, OrderTypeId, cStatusId, cAccountId, cContactId, cDistributorId, CompanyName, ContactName,
    BillTo, ShipTo, refNumber, miscTxt, cAccountMisc1, CustomerPO, ShipDate, Memo, email, fax, accountStartEndTimeId,
    OrderReqDate, OrderId, InvoiceId, paymentAmount, discountAmount, taxAmount, totalAmount, toPrint, void, SyncFlag,
    miscId, misc2Id, paymentId, cUserDeviceId, cTermId, cShipViaId, cShippingAddressId, miscTxt2, miscTxt3, misc3Id,
    cTaxRateId, taxRate, cNewStatusId, signature, signedBy, modifyDateTime, insertDateTime)
VALUES (1, 1, 0, 101, 1, 0, 'Green Grocer', 'Tom Green', '12 Oak St', '12 Oak St', 'A-0001', '', '', 'PO-77', '2024-05-03T09:00:00-07:00',
    'Leave at the back door', 'tom@grocer.test', '', 0, '2024-05-02T10:15:00-07:00', 0, 0, 0, 0, 0, 32.5, 1, 0, 100,
    0, 0, 0, 3, 0, 0, 0, '', '', 0, 0, 0, 3, '', 'Tom Green', '2024-05-02T10:20:00-07:00', '2024-05-02T10:15:00-07:00'),
       (2, 1, 0, 102, 2, 0, 'Corner Deli', 'Rosa Diaz', '8 Elm Ave', '8 Elm Ave', 'A-0002', '', '', '', '2024-05-03T09:00:00-07:00',
    '', 'rosa@deli.test', '', 0, '2024-05-02T11:40:00-07:00', 0, 0, 0, 0, 0, 18, 1, 0, 100,
    0, 0, 0, 3, 0, 0, 0, '', '', 0, 0, 0, 3, '', 'Rosa Diaz', '2024-05-02T11:45:00-07:00', '2024-05-02T11:40:00-07:00');

INSERT INTO ItemXref(OrderReqId, ItemStatusId, itemlinenumber, code, upcCode, name, cItemId, qty, qtyMisc1, qtyMisc2, qtyMisc3,
    misc, unitPrice, origPrice, discount, miscAmount, packSize, cUnitTypeId, cWarehouseId, intMisc1, intMisc2, intMisc3,
    varMisc1, varMisc2, lotNumber, cItemSpecialId, miscId, tax1Amount, tax2Amount, cItemUMId, void, syncFlag)
VALUES (1, 1, 1, '101', '0001', 'Apples', 501, 5, 0, 0, 0, '', 2.5, 2.5, 0, 0, 1, 1, 1, 0, 0, 0, '', '', '', 0, 0, 0, 0, 0, 0, 0),
       (1, 1, 2, '102', '0002', 'Pears', 502, 10, 0, 0, 0, '', 2, 2, 0, 0, 1, 1, 1, 0, 0, 0, '', '', '', 0, 0, 0, 0, 0, 0, 0),
       (2, 1, 1, '103', '0003', 'Plums', 503, 6, 0, 0, 0, '', 3, 3, 0, 0, 1, 1, 1, 0, 0, 0, '', '', '', 0, 0, 0, 0, 0, 0, 0);

INSERT INTO cFile(cFileId, cFileTypeId, cAccountId, title, nameFile, refNumber, SyncFlag, active)
VALUES (1, 1, 0, 'Spring catalogue', 'spring-catalogue.pdf', '', -1, 1);
