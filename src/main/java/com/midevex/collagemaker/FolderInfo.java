/*
 * Holds a folder path and a thumbnail path in public fields; only the folder path has a getter.
 */
package com.midevex.collagemaker;

public class FolderInfo {

	public String folderPath;
	public String thumbnailPath;

	public String getFolderPath() {
		return folderPath;
	}

	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

}
