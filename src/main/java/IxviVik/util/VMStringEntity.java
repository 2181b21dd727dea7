/*
 * StringEntity that encodes its content as UTF-8 and labels it application/json; toString
 * serializes the entity itself with Gson.
 */
package IxviVik.util;

import com.google.gson.Gson;

import org.apache.http.entity.StringEntity;

public class VMStringEntity extends StringEntity {

	public VMStringEntity(String content) {
		super(content, "utf-8");
		this.setContentType("application/json");
	}
	
	@Override
	public String toString() {
		
		Gson g = new Gson();
	
		return g.toJson(this);
	}
	

	
}
