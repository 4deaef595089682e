package com.dorrafen.psa.activity.productionvalue.model;

import java.io.Serializable;

/**
 * A detail row of a production value document (Product_detailModel.detail).
 */
public class ProductItemModel implements Serializable {

	private static final long serialVersionUID = 1L;
}
