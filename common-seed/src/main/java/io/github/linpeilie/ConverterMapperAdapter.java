/*
 * Converts between SysClient and SysClientVo in both directions, singly or as lists, by passing
 * each source and its target class to one injected Converter.
 */
package io.github.linpeilie;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import top.caldevio.common.seed.model.SysClient;
import top.caldevio.common.seed.model.vo.SysClientVo;

@Component
public class ConverterMapperAdapter {

   /**
    * Spring injects this field after construction, so an instance built with new has a null
    * converter and every method would throw NullPointerException.
    */
   @Autowired
   private Converter converter;
   

   public SysClient tbcsmv_SysClientVoToSysClient(SysClientVo sysClientVo) {
  		SysClient target = converter.convert(sysClientVo, SysClient.class);
  		
  		return target;
  	}
   
   /**
    * This overloads the single-object method by parameter type, giving the whole list to the
    * converter with the element target class.
    */
   public List<SysClient> tbcsmv_SysClientVoToSysClient(List<SysClientVo> sysClientVoList) {
      return converter.convert(sysClientVoList, SysClient.class);
  	}
   
   public SysClientVo tbcsm_SysClientToSysClientVo(SysClient sysClient) {
  		SysClientVo target = converter.convert(sysClient, SysClientVo.class);
  		
  		return target;
  	}

   /**
    * This is the reverse of the SysClientVo-to-SysClient list overload.
    */
   public List<SysClientVo> tbcsm_SysClientToSysClientVo(List<SysClient> sysClientList) {
      return converter.convert(sysClientList, SysClientVo.class);
  	}
  
}
