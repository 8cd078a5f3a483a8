/*
 * Static file helpers: getFileName keeps only the text after the last slash, and copyFile copies a
 * readable regular file to a target path, creating missing parent folders first. Both methods
 * catch every exception and drop it, so a caller learns of a failure only by checking the result
 * or the file system.
 */
package com.lanlalin.imageloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	
	/**
	 * 获取文件名称
	 * @param url
	 * @return
	 */
	public static String getFileName(String url) {

		int endIndex;
		try {
			// Example: "a/b/c.png" gives "c.png". A string with no slash comes back unchanged, and
			// a null url goes to the catch and returns null.
			endIndex = url.lastIndexOf("/");
			if (endIndex != -1) {
				url = url.substring(endIndex + 1);
			}
		} catch (Exception e) {
		}
		return url;

	}
	
	
	
	/**
	 * 复制文件；目标文件已存在时只删除目标文件，不复制
	 * @param src
	 * @param target
	 */
	public static void copyFile(String src,String target){
		
		try {
			File srcFile = new File(src);
			File f = new File(target);  
			if (srcFile.exists() && srcFile.isFile() && srcFile.canRead()) {
				if(!f.getParentFile().exists()){
					f.getParentFile().mkdirs();
				}
				if (!f.exists()) {
					InputStream fosfrom = new FileInputStream(srcFile);
					OutputStream fosto = new FileOutputStream(f);
					byte bt[] = new byte[1024];  
					int c;  
					// Copies 1024-byte chunks until read signals end of stream with -1.
					while((c=fosfrom.read(bt))>0){  
						fosto.write(bt,0,c);  
					}  
					fosfrom.close();  
					fosto.close();
					return;
				}
				f.delete();
			}
		} catch (Exception e) {
		}
		
	}
	
}
