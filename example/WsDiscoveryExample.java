/*
 * Walks the discovery service through the steps a host server takes, from start-up to checking its
 * own publications. One service instance, one registry and one server profile are shared by every
 * call. The registry must be added and initialised before the WSDL is published, and each access
 * point that was published is then looked up again. A WsDiscoveryException ends the run with
 * status 1, and too few arguments end it with status 2.
 */
import com.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryApiImpl;

import org.idoox.webservice.server.WebServiceContext;
import org.ixretia.wasp.Wasp;
import org.ixretia.wasp.management.services.wsdiscovery.BindingTemplateInfo;
import org.ixretia.wasp.management.services.wsdiscovery.BusinessEntityInfo;
import org.ixretia.wasp.management.services.wsdiscovery.BusinessServiceInfo;
import org.ixretia.wasp.management.services.wsdiscovery.Constants;
import org.ixretia.wasp.management.services.wsdiscovery.TModelInfo;
import org.ixretia.wasp.management.services.wsdiscovery.UddiAccount;
import org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry;
import org.ixretia.wasp.management.services.wsdiscovery.WaspServerProfile;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryException;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryRecord;

/**
 * Does the host server's part: creates the service, initialises it with a
 * WebServiceContext, then publishes a WSDL document into a UDDI registry and
 * finds it again.
 * <p>
 * Arguments: inquiryUrl publishingUrl user password wsdlUrl [method]
 */
public class WsDiscoveryExample {

    /**
     * Arguments 0 and 1 are the inquiry and publishing URLs, 2 and 3 the account, 4 the WSDL URI,
     * and the optional 5 the publishing method.
     */
    public static void main(String[] args) throws Exception {
        // With fewer than five arguments the run stops with status 2, before any service is
        // created.
        if (args.length < 5) {
            System.err.println("Arguments: inquiryUrl publishingUrl user password wsdlUrl [method]");
            System.exit(2);
        }
        // This line is outside the try, so a non-numeric sixth argument ends main with a
        // NumberFormatException and not with status 1.
        int method = args.length > 5 ? Integer.parseInt(args[5]) : Constants.UDDI_ORG_BEST_PRACTICE_1_05_EXTENDED;

        WebServiceContext context = new WebServiceContext();
        WsDiscoveryApiImpl service = new WsDiscoveryApiImpl();
        // The service gets a fresh context before any other call, the same way the tests start it.
        service.init(context);

        try {
            // The registry is built inside the try because UddiRegistry's constructor can throw
            // the unchecked WsDiscoveryException.
            UddiRegistry registry = new UddiRegistry("Example registry", Constants.VERSION_2, null, args[0], args[1]);
            // A true result means the registry passed its checks and was added; a false result
            // means its URL pair was already known, and the run continues.
            System.out.println(service.addKnownUddiRegistry(registry)
                ? "Registry added to the known registries."
                : "Registry is known already.");

            UddiAccount account = new UddiAccount(registry, args[2], args[3]);
            // The profile's hashCode is published as the server id, so an unchanged base URL gives
            // the same id on each run; the later hosted and published lookups pass this same
            // profile.
            WaspServerProfile profile = new WaspServerProfile(Wasp.getAbsolutePath("http", "/"), null, null);

            System.out.println("Registry initialized:");
            // The tModels are found or published here, so a second run reports the same keys.
            print(service.initializeRegistry(account, profile));

            WsDiscoveryRecord published =
                service.customWebService2Uddi(account, args[4], method, null, profile, null, null, true);
            System.out.println("Published with method " + method + ":");
            print(published);

            System.out.println("Services hosted by this server:");
            print(service.getServicesHostedByWaspServers(registry, profile));

            // Each published business, service and binding is walked so that every access point is
            // checked again.
            for (BusinessEntityInfo business : published.businessEntityInfos) {
                for (BusinessServiceInfo businessService : business.businessServiceInfos) {
                    for (BindingTemplateInfo binding : businessService.bindingTemplateInfos) {
                        WsDiscoveryRecord found = service.isWebServicePublished(registry, binding.accessPoint, profile);
                        System.out.println("Is " + binding.accessPoint + " published? "
                            + (found.businessEntityInfos == null ? "no" : "yes"));
                        print(found);
                    }
                }
            }
        } catch (WsDiscoveryException e) {
            // The code is 1 for a general failure, 2 for a UDDI error, 4 for no access to a
            // registry port and 5 for a name that is too long.
            System.err.println("WsDiscoveryException (code " + e.getCode() + "): " + e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Each array is checked for null because an operation leaves the fields it does not fill null;
     * businessServiceInfos is set on its own when bindings were added to an existing service.
     */
    private static void print(WsDiscoveryRecord record) {
        if (record.tModelInfos != null) {
            for (TModelInfo tModel : record.tModelInfos) {
                System.out.println("  tModel: " + tModel.name + " " + tModel.uuid);
            }
        }
        if (record.businessEntityInfos != null) {
            for (BusinessEntityInfo business : record.businessEntityInfos) {
                System.out.println("  business: " + business.name + " " + business.key);
                if (business.businessServiceInfos != null) {
                    print(business.businessServiceInfos);
                }
            }
        }
        if (record.businessServiceInfos != null) {
            print(record.businessServiceInfos);
        }
    }

    /**
     * Prints services at four spaces and their bindings at six, one level below businesses.
     */
    private static void print(BusinessServiceInfo[] services) {
        for (BusinessServiceInfo businessService : services) {
            System.out.println("    service: " + businessService.name + " " + businessService.key);
            if (businessService.bindingTemplateInfos != null) {
                for (BindingTemplateInfo binding : businessService.bindingTemplateInfos) {
                    System.out.println("      binding: " + binding.key + " at " + binding.accessPoint);
                }
            }
        }
    }
}
