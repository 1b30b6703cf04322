package com.ixretia.wasp.management.services.wsdiscovery.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.idoox.uddi.client.api.v1.response.TModelDetail;
import org.idoox.uddi.client.structure.v1.base.Name;
import org.idoox.uddi.client.structure.v1.base.URLType;
import org.idoox.uddi.client.structure.v1.binding.AccessPoint;
import org.idoox.uddi.client.structure.v1.binding.BindingKey;
import org.idoox.uddi.client.structure.v1.binding.BindingTemplate;
import org.idoox.uddi.client.structure.v1.business.BusinessEntity;
import org.idoox.uddi.client.structure.v1.business.BusinessKey;
import org.idoox.uddi.client.structure.v1.service.BusinessService;
import org.idoox.uddi.client.structure.v1.service.ServiceKey;
import org.idoox.uddi.client.structure.v1.tmodel.TModel;
import org.idoox.uddi.client.structure.v1.tmodel.TModelKey;
import org.idoox.uddi.client.structure.v1.tmodel.TModels;
import org.ixretia.wasp.management.services.wsdiscovery.BusinessEntityInfo;
import org.ixretia.wasp.management.services.wsdiscovery.BusinessServiceInfo;
import org.ixretia.wasp.management.services.wsdiscovery.TModelInfo;
import org.junit.Test;

public class ApiHelperTest {

    @Test
    public void localhostIsReplacedByTheServiceHost() {
        assertEquals("http://host.example:8080/ws?wsdl",
            ApiHelper.replaceLocalhost("http://host.example:6060/util/WsDiscovery", "http://localhost:8080/ws?wsdl"));
        assertEquals("http://host.example/ws",
            ApiHelper.replaceLocalhost("https://host.example/util", "http://localhost/ws"));
        assertEquals("http://localhost:8080/ws",
            ApiHelper.replaceLocalhost("http://localhost:6060/util", "http://localhost:8080/ws"));
        assertEquals("http://other.example/ws",
            ApiHelper.replaceLocalhost("http://host.example:6060/util", "http://other.example/ws"));
        assertEquals("http://localhost/ws", ApiHelper.replaceLocalhost("http://host.example", "http://localhost/ws"));
        assertNull(ApiHelper.replaceLocalhost("http://host.example/", null));
    }

    static BusinessService service(String key, String bindingKey, String accessPoint) throws Exception {
        BusinessService service = new BusinessService();
        service.setServiceKey(new ServiceKey(key));
        service.setName(new Name("Service " + key));
        BindingTemplate binding = new BindingTemplate();
        binding.setBindingKey(new BindingKey(bindingKey));
        binding.setAccessPoint(new AccessPoint(new URLType("http"), accessPoint));
        service.addBindingTemplate(binding);
        return service;
    }

    @Test
    public void structuresBecomeRecords() throws Exception {
        BusinessEntity business = new BusinessEntity();
        business.setBusinessKey(new BusinessKey("b1"));
        business.setName(new Name("Business"));
        business.addBusinessService(service("s1", "t1", "http://host.example/one"));

        BusinessEntityInfo record = ApiHelper.businessEntity2WsDiscoveryRecord(business);
        assertEquals("Business", record.name);
        assertEquals("b1", record.key);
        BusinessServiceInfo serviceRecord = record.businessServiceInfos[0];
        assertEquals("s1", serviceRecord.key);
        assertEquals("t1", serviceRecord.bindingTemplateInfos[0].key);
        assertEquals("http://host.example/one", serviceRecord.bindingTemplateInfos[0].accessPoint);

        business.setBusinessKey(new BusinessKey("b2"));
        assertSame(business, ApiHelper.mergeInto(business, business));
        assertEquals(2, ApiHelper.businessEntity2WsDiscoveryRecord(business).businessServiceInfos.length);
        BusinessService target = service("s2", "t2", "http://host.example/two");
        ApiHelper.mergeInto(business, target);
        assertEquals("http://host.example/one",
            ApiHelper.businessService2WsDiscoveryRecord(target).bindingTemplateInfos[1].accessPoint);
        assertNull(ApiHelper.mergeInto(null, target));

        TModel tModel = new TModel();
        tModel.setName(new Name("urn:example"));
        tModel.setTModelKey(new TModelKey("uuid:44444444-4444-4444-4444-444444444444"));
        TModels tModels = new TModels();
        tModels.add(tModel);
        TModelInfo info = ApiHelper.tModelDetail2TModelInfo(new TModelDetail(tModels));
        assertEquals("urn:example", info.name);
        assertEquals("uuid:44444444-4444-4444-4444-444444444444", info.uuid);
        assertNull(ApiHelper.tModelDetail2TModelInfo(new TModelDetail(new TModels())));
    }
}
