-- The sample settings with a password that the server refuses (start command, sql pseudo-call).
UPDATE cConfig SET parameter = 'wrong' WHERE name = 'LSKey';
