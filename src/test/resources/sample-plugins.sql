-- A few customers, products, orders and settings for the plugin jobs (dashboard, backup of
-- transactions, database upkeep). Run with Start's `sql` pseudo-call or Bridge.sql on the database
-- that the calls opened. Order dates are today's, so the dashboard counts them.

INSERT INTO cConfig (name, parameter) VALUES ('cContactId', '7');
INSERT INTO cConfig (name, parameter) VALUES ('cAccountId', '900');
INSERT INTO cConfig (name, parameter) VALUES ('username', 'ann');
INSERT INTO cConfig (name, parameter) VALUES ('cUserDeviceId', '3');
INSERT INTO cConfig (name, parameter) VALUES ('DefaultDailySales', '1500');
INSERT INTO cConfig (name, parameter) VALUES ('DefaultDailyVisits', '8');

INSERT INTO cAccount (cAccountId, cContactId, cContactTypeId, name, contact, refNumber, address, city, state, zipCode, phone, email,
    creditLine, cStatusId, terms, isPrimary, balance, customerId, tax1Exempt, tax2Exempt, syncFlag, active)
VALUES (101, 501, 1, 'Corner Market', 'Rosa Diaz', 'C-101', '12 Main St', 'Springfield', 'IL', '62701', '555-0101', 'rosa@corner.test',
    2000, 1, 'Net 30', 1, 150.25, 101, 0, 0, 0, 1);
INSERT INTO cAccount (cAccountId, cContactId, cContactTypeId, name, contact, refNumber, address, city, state, zipCode, phone, email,
    creditLine, cStatusId, terms, isPrimary, balance, customerId, tax1Exempt, tax2Exempt, syncFlag, active)
VALUES (102, 502, 1, 'Blue Bay Deli', 'Tom Lee', 'C-102', '40 Harbor Rd', 'Springfield', 'IL', '62702', '555-0102', 'tom@bluebay.test',
    1000, 1, 'COD', 1, 0, 102, 0, 0, 0, 1);
INSERT INTO cAccount (cAccountId, cContactId, cContactTypeId, name, contact, refNumber, address, city, state, zipCode, phone, email,
    creditLine, cStatusId, terms, isPrimary, balance, customerId, tax1Exempt, tax2Exempt, syncFlag, active)
VALUES (103, 503, 1, 'Hill Top Cafe', 'Amy Chen', 'C-103', '7 Ridge Ave', 'Springfield', 'IL', '62703', '555-0103', 'amy@hilltop.test',
    500, 1, 'Net 15', 1, 42.5, 103, 0, 0, 0, 1);

INSERT INTO cItem (cItemId, name, listPrice, msrp, costPrice, inSpecial, unitWeight, isRandomW, sortId, cItemGroupId, imageName)
VALUES (1001, 'Coffee Beans 1kg', 18.5, 22, 11, 0, 1, 0, 1, 1, '');
INSERT INTO cItem (cItemId, name, listPrice, msrp, costPrice, inSpecial, unitWeight, isRandomW, sortId, cItemGroupId, imageName)
VALUES (1002, 'Green Tea 100ct', 9.25, 12, 5, 0, 0.3, 0, 2, 1, '');
INSERT INTO cItem (cItemId, name, listPrice, msrp, costPrice, inSpecial, unitWeight, isRandomW, sortId, cItemGroupId, imageName)
VALUES (1003, 'Paper Cups 50ct', 4.75, 6, 2, 0, 0.5, 0, 3, 2, '');

-- Two approved orders today and one order left unsaved (cNewStatusId 1), the newest.
INSERT INTO OrderReq (OrderReqId, OrderTypeId, cStatusId, cAccountId, cContactId, CompanyName, ContactName, refNumber, OrderId,
    InvoiceId, totalAmount, toPrint, void, SyncFlag, cNewStatusId, OrderReqDate, insertDateTime, modifyDateTime)
VALUES (1, 1, 1, 101, 501, 'Corner Market', 'Rosa Diaz', 'SO-1', -1, 0, 120.5, 0, 0, 0, 3,
    date('now', 'localtime') || 'T09:00:00', date('now', 'localtime') || 'T09:00:00', date('now', 'localtime') || 'T09:00:00');
INSERT INTO OrderReq (OrderReqId, OrderTypeId, cStatusId, cAccountId, cContactId, CompanyName, ContactName, refNumber, OrderId,
    InvoiceId, totalAmount, toPrint, void, SyncFlag, cNewStatusId, OrderReqDate, insertDateTime, modifyDateTime)
VALUES (2, 1, 1, 102, 502, 'Blue Bay Deli', 'Tom Lee', 'SO-2', -1, 0, 80, 0, 0, 0, 3,
    date('now', 'localtime') || 'T09:30:00', date('now', 'localtime') || 'T09:30:00', date('now', 'localtime') || 'T09:30:00');
INSERT INTO OrderReq (OrderReqId, OrderTypeId, cStatusId, cAccountId, cContactId, CompanyName, ContactName, refNumber, OrderId,
    InvoiceId, totalAmount, toPrint, void, SyncFlag, cNewStatusId, OrderReqDate, insertDateTime, modifyDateTime)
VALUES (3, 1, 1, 103, 503, 'Hill Top Cafe', 'Amy Chen', 'SO-3', -1, 0, 0, 0, 0, 0, 1,
    date('now', 'localtime') || 'T10:00:00', date('now', 'localtime') || 'T10:00:00', date('now', 'localtime') || 'T10:00:00');

INSERT INTO ItemXref (OrderReqId, ItemStatusId, itemlinenumber, code, upcCode, name, cItemId, qty, unitPrice, origPrice, packSize,
    UMRatio, UM, void, itemIndex, syncFlag)
VALUES (1, 1, 1, 'CB1', '000111', 'Coffee Beans 1kg', 1001, 5, 18.5, 18.5, 1, 1, 'EA', 0, 0, 0);
INSERT INTO ItemXref (OrderReqId, ItemStatusId, itemlinenumber, code, upcCode, name, cItemId, qty, unitPrice, origPrice, packSize,
    UMRatio, UM, void, itemIndex, syncFlag)
VALUES (1, 1, 2, 'GT1', '000112', 'Green Tea 100ct', 1002, 3, 9.25, 9.25, 1, 1, 'EA', 0, 1, 0);
INSERT INTO ItemXref (OrderReqId, ItemStatusId, itemlinenumber, code, upcCode, name, cItemId, qty, unitPrice, origPrice, packSize,
    UMRatio, UM, void, itemIndex, syncFlag)
VALUES (2, 1, 1, 'PC1', '000113', 'Paper Cups 50ct', 1003, 16, 4.75, 4.75, 1, 1, 'EA', 0, 2, 0);

-- A visit without an order today.
INSERT INTO cOrderCallGroupLog (cAccountId, LogDate) VALUES (103, date('now', 'localtime') || 'T11:00:00');

-- The rep's (cContactId 7) weekly sales goal.
INSERT INTO cGoal (cGoalId, active) VALUES (2, 1);
INSERT INTO cGoalFrequency (cGoalFrequencyId, nDays, active) VALUES (1, 7, 1);
INSERT INTO cGoalXref (cGoalId, cGoalFrequencyId, cContactId, goal, active) VALUES (2, 1, 7, 9000, 1);

INSERT INTO cEmployeeTimeType (cEmployeeTimeTypeId, name) VALUES (1, 'Clock In');
INSERT INTO cEmployeeTimeType (cEmployeeTimeTypeId, name) VALUES (2, 'Break');
