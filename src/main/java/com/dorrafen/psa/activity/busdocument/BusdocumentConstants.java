package com.dorrafen.psa.activity.busdocument;

/**
 * Server paths, view modes, event types and cache keys of the business document (file) browser.
 */
public class BusdocumentConstants {
	/** Folder list of a parent folder. */
	public static final String FOLDER_LIST_URL = "/app/busdoc/folderlist";
	/** File list of a folder. */
	public static final String FILE_LIST_URL = "/app/busdoc/filelist";
	/**
	 * Paths of the actions on one file: delete, move, rename and upload.
	 */
	public static final String DELETE_URL = "/app/busdoc/delete";
	public static final String MOVE_URL = "/app/busdoc/move";
	public static final String RENAME_URL = "/app/busdoc/rename";
	public static final String UPLOAD_URL = "/app/busdoc/upload";

	/** View modes of the browser: folders, or the files of one folder. */
	public static final String MODE_FOLDER = "folder";
	public static final String MODE_FILE = "file";
	/**
	 * The same strings as MODE_FOLDER and MODE_FILE, so a comparison against either name gives the
	 * same result.
	 */
	public static final String busTypeFolder = MODE_FOLDER;
	public static final String busTypeFile = MODE_FILE;

	/** FolderLoadEvent types. */
	public static final String EVENT_OPEN_FOLDER = "openfolder";
	/**
	 * Event types are compared as strings, so every value here must stay distinct.
	 */
	public static final String EVENT_FOLDER_LOADED = "folderloaded";
	public static final String EVENT_RELOAD_FILES = "reloadfiles";
	public static final String EVENT_PROJECT_USERDEFINED = "projectuserdefined";
	public static final String busMovedSign = "busmoved";
	public static final String busFilterEmpty = "busfilterempty";

	/** Cache keys of the project channels: the user's and all. */
	public static final String PROJECT_USER_CHANNELS = "busdoc_project_user_channels";
	public static final String PROJECT_ALL_CHANNELS = "busdoc_project_all_channels";
	/** Cache key of the project channels the user hid. */
	public static final String PROJECT_HIDDEN_CHANNELS = "busdoc_project_hidden_channels";
	/** Code of the "all" channel. */
	public static final String PROJECT_CHANNEL_ALL = "all";

	/** Set while a file is being moved (a target folder is being chosen). */
	public static boolean moved = false;
}
