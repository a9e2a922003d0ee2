-- A setting that the server can send: orders need a signature before they are approved (start command, sql pseudo-call).
INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('OrderSignatureRequired', 'true');
