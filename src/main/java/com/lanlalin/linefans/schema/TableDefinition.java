/*
 * Base for table classes: each subclass names its table and supplies a map from column to type,
 * and getCreateSql turns those into a CREATE TABLE statement. loadTableClasses resolves the class
 * names listed here by reflection. It prints and skips any class it cannot find and returns the
 * rest in list order.
 */
package com.lanlalin.linefans.schema;

import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TableDefinition implements BaseColumns {

	public static final String[] tableClassNames = {
		"com.lanlalin.linefans.db.BlogColumn",
		"com.lanlalin.linefans.db.NewsColumn",
		"com.lanlalin.linefans.db.DetailColumn",
		"com.lanlalin.linefans.db.ImageCacheColumn",
		"com.lanlalin.linefans.db.RequestCacheColumn"
	};
		
    /**
     * Columns follow the map's key iteration order. For example, news with title TEXT and _id
     * INTEGER gives CREATE TABLE news( title TEXT,_id INTEGER) when title comes first. An empty
     * map gives CREATE TABLE news( ).
     */
    private static final String buildCreateSql(String tableName, Map schemaMap) {
        String[] columns = (String[]) schemaMap.keySet().toArray(new String[0]);
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(tableName).append("( ");
        int len = columns.length;
        for (int i = 0; i < len; i++) {
            String type = (String) schemaMap.get(columns[i]);
            sb.append(columns[i]).append(" ");
            sb.append(type);
            if (i < len - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        return sb.toString();
    }
    
    /**
     * Missing classes shrink the array rather than failing, so callers may get fewer tables than
     * there are names.
     */
    public static final Class[] loadTableClasses(){
    	List<Class> clazzList = new ArrayList<Class>();
    	for(int i = 0;i < tableClassNames.length;i ++ ){
    		try {
				clazzList.add( Class.forName( tableClassNames[i] ) );
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
    	}
    	return clazzList.toArray( new Class[0] );
    }

    public String getCreateSql() {
        return buildCreateSql( getTableName() , getColumns() );
    }

    public abstract String getTableName();

    protected abstract Map getColumns();

}
