/*
 * Holds a port, host and user as plain mutable fields with getters and setters; port starts at
 * 5222, and host and user stay null until they are set.
 */
package com.lanlalin.linefans.bitmap;

public class Settings2
{  
	 private int port = 5222;  
	 private String host = null;  
	 private String user = null;  
	     
	   
	 //构造器  
	 public Settings2()  
	 {  
		 
	 }  
	 public int getPort(){  
	     return port;  
	 }  
	 public void setPort(int port) {  
	     this.port = port;  
	 }  
	 public void setHost(String host) {  
	     this.host = host;  
	 }  
	 public String getHost() {  
	     return host;  
	 }  
	 public void setUser(String user)
	 {  
	     this.user = user;  
	 }  
	 public String getUser()
	 {  
	     return user;  
	 }  
	   
	 

}
