package com.torrodex.coach.data.local.linked
