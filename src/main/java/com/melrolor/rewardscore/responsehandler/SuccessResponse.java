package com.melrolor.rewardscore.responsehandler;

/**
 * A reply that carries no data beyond its success.
 */
public class SuccessResponse {
}
