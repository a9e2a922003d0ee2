/*
 * Holds the constants the app shares: keys for stored session and preference values, names of sync
 * requests and configurable options, HTTP methods, status codes and headers, date patterns, and
 * numeric codes for filters, sorts, order statuses, modules, barcode types and pick states. Fields
 * declared with no modifiers are still public static final, because they sit in an interface. The
 * two nested classes are the exception: their fields are static but not final, so each one acts as
 * a single mutable value seen by every caller in the process.
 */
package com.welraren.MainLogic;

public interface Common {
	
	// ### session Configuration Constants

	String __config_API_Token = "commonApiToken";
	/**
	 * This key has the same value as _config_tenantId, so either name reads and writes the same
	 * stored entry.
	 */
	String __config_tenantId = "tenantId";
	String __config_startDate = "currentTime";
	String __config_expireDate = "expriresOn";
	String __config_token = "newApiToken";
	String __config_Endpoint = "commonEndPoint";
	String __config_contactId = "cContactId";
	String __config_userId = "userId";
	String __config_lastLogin = "lastLogin";
	String __config_warehouseId = "WarehouseId";
	
	String _font_size_config = "fontSizeConfig";
	String _config_fontSpec = "fontSpec";
	String _config_session_closed = "SessionClosed";
	String _configOrderInProgress = "orderInProgress";
	String _config_orderNameInProgress = "orderNameInProgress";
	String _config_orderAccInProgress = "orderAccInProgress";
	String _config_orderAdrsInProgress = "orderAdrsInProgress";
	String _configInvoiceInProgress = "invoiceInProgress";
	String _configStatusInProgress = "statusInProgress";
	String _font_size_medium = "Medium";
	String _font_size_small = "Small";
	String _font_size_large = "Large";
	String _config_synced = "dataSynced";
	String _config_tenantId = "tenantId";
	public static final String _config_full_Synced = "lastFullSync";
	String _lang_config = "languageConfig";
	String __config_langSpec = "langSpec";
	String _idUserRol_config = "7";
	public static final String _lastWarehouseSync = "lastWarehouseSync";
	public static final String _lastWarehouseItemsSync = "lastWarehouseItemsSync";
	public static final String _lastFilesSync = "lastFilesSync";
	
	public static final String _warehouseItemsRequest = "Warehouse Items";
	public static final String _wareHouseRequest = "Warehouse";
	public static final String _wareHouseLocRequest = "Warehouse Location";
	public static final String _employeesRequest = "Employees";
	public static final String _trucksRequest = "Trucks";
	public static final String _staginLocRequest = "Staging Location";
	public static final String _multiUPCRequest = "MultiUPC";
	public static final String _categoriesRequest = "Categories";
	public static final String _filesRequest = "Files";
	public static final String _configRequest = "Configurations";
	public static final String _config_lastLoginToken = "lastLoginToken";

	// configurable options
	public static final String _config_ShowPickHold = "ShowPickHold";
	public static final String _config_WMSConfirmPickAll = "WMSConfirmPickAll";
	public static final String _config_WMSDefaultStagingLocation = "DefaultStagingLocation";
	public static final String _config_WMSShowRepFilterOnMain = "WMSShowRepFilterOnMain";
	public static final String _config_WMSShowOrderInvRefNumber = "WMSShowOrderInvRefNumber";
	public static final String _config_WMSUPCAutoIncrement = "WMSUPCAutoIncrement";
	public static final String _ConfigSetAllQtyDelivered = "WMS_SetAllQuantityDelivered";	
	
	// API constants
	public static final String _method_post = "POST";
	public static final String _method_get = "GET";
	/**
	 * 200, 500 and 401 are the standard HTTP codes for OK, internal server error and unauthorized;
	 * _error_off_line is 0, outside the HTTP range.
	 */
	public static final int _success_request = 200;
	public static final int _error_off_line = 0;
	public static final int _error_server = 500;
	public static final int _error_token = 401;
	/**
	 * These are SimpleDateFormat patterns. EEE and MMM produce locale-dependent day and month
	 * names, and the quoted 'GMT' in the second pattern is emitted as literal text.
	 */
	public static final String _formatDateGMT = "EEE, dd MMM yyyy HH:mm:ss";
	public static final String _formatDateGMT2 = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";
	/**
	 * Day comes before month in this pattern, and __FLAG_INITIAL_DATE is written in the same
	 * layout.
	 */
	public static final String DATE_FORMAT_V3 = "dd/MM/yyyy HH:mm:ss";
	public static final String _header_contenType = "content-type";
	public static final String _header_contenType_value = "application/json";
	public static final String _header_startDate = "StartDate";
	public static final String _header_authorization = "Authorization";
	public static final String _pk_accountId_customer = "accountId";
	public static final String _pk_itemId_item = "itemId";
	public static final String _web_config = "http://www.vendor.example/";
	public static final String _LISTASO_DATA_URL = "/ApiModel/api/Data/Post";
	public static final String _LISTASO_SYNC_URL = "/apimodel/api/Sync/Post";
	public static final String __LISTASO_KEY_TOKEN = "YOUR_KEY_TOKEN";
	public static final String _User_Security = "User Security";

	/**
	 * Permission levels are single-letter codes, so comparisons must use these exact one-character
	 * strings.
	 */
	public static final String _PERMISSION_WRITE = "W";
	public static final String _PERMISSION_READ = "R";
	public static final String _PERMISSION_DENIED = "D";
	 
	// json parse constants
	public static final String name_config = "Name";
	public static final String value_config = "Parameter";
	public static final String _errorSyncOrder = "Sync error";

	public static final String _email_config = "info@vendor.example";
	
	public static final String MESSAGE_TYPE_INFO = "INFO";
	public static final String MESSAGE_TYPE_SUCCESS = "SUCCESS";
	public static final String MESSAGE_TYPE_WARNING = "WARNING";
	public static final String MESSAGE_TYPE_ERROR = "ERROR";

	// scanner
	public static final String _scan_action = "listaso.scan";
	public static final String _string_data = "com.symbol.datawedge.data_string";
	/**
	 * Scanner kinds are numbered 1 to 3; the choice is stored under the key _currentScannerConfig.
	 */
	int bluetoothHID = 1;
    int zebraScanner = 2;
    int honeyWellScanner = 3;
    public String _currentScannerConfig = "currentScanner";
    
    public static final int REQUEST_LOCATION = 1;
    public static final String _col_syncFlag_config = "syncFlag";
    
    // Files configuration
	public String cFILE = "/Catalog";
	public String cThumb = "/Thumb";
	
	String get_header_contenTypeXML = "text/xml";
	String success = "SUCESS";
	String fail = "FAIL";
	String _last_categories_sync = "lastCategoriesSync";
	
	String _last_MultiUPC_sync = "lastMultiUPCSync";
	String _products = "Items";
	String _last_sync_items = "lastSyncItems";
	/**
	 * This fixed starting timestamp follows the DATE_FORMAT_V3 layout of dd/MM/yyyy HH:mm:ss.
	 */
	public static final String __FLAG_INITIAL_DATE = "01/01/2010 00:00:00";

	// paging
	Integer _skip_Value = 1000;
	Integer _top_Value = _skip_Value;
	
	// filter parameters
	class searchParams {
		public static String contactId;
		public static String accountNumber;
		public static String orderNumber;
		public static String fromDateStr;
		public static String toDateStr;
		public static String statusId;
		public static String userId = "0";
		public static String truckId;
		public static String salesRepId;
	}
	
	 // filter items parameters
	public static final int 	__filterClear = 1;
	public static final int 	__filterInStock = 2;
	public static final int 	__filterNotOnCart = 3;
	public static final int 	__filterNeverOrdered = 4;
	public static final int 	__filterNew = 5;
	public static final int 	__filterOnSale = 6;
	
	
	// sort parameters
	public static final int 	__sortClear = 1;
	public static final int 	__sortItemName = 2;
	public static final int 	__sortCodeName = 3;
	public static final int 	__sortGroup = 4;
	
	
	// order statuses
	
	public static final int	 __statusTypePending= 0;
	public static final int	 __statusTypeCompleted= 1;
	public static final int	 __statusPending= 1;
	public static final int	 __statusPendingForReview= 2;
	public static final int	 __statusApprove = 3;
	
	//  Modules
	public static final int __moduleInventorySimple = 2;
	public static final int __modulePhysicalInventory = 1;
	public static final int __moduleMoveInventory = 3;
	public static final int __moduleReceive = 5;
	public static final int __moduleUnloadTruck = 4;
	//  Barcode type
	public static final int _TypeItem = 0;
	public static final int _TypeUPC = 1; // UPC
	public static final int _TypeBin = 2; // Bin
    
	// pick order status
	public static final int _PICKING = 1;
    public static final int _FULL_FILL = 1;
    public static final int _ON_HOLD = 2;
    public static final int _LOADED = 5;
    public static final int _LOAD_TRUCK = 2;
    public static final int _REVIEW = 15;
   
    // Select Config option
	class struct_selection_obj{
		public static String displayName;
		public static String displayValue;
		public static int locationId;
		public static String locationCode;
		public static String quantity;
		public static String inventoryLotId;
	}
    
}
